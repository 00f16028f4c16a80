/*
 * Walks one D-day dated three days ago from the main list into PhDetailActivity. It checks the
 * count and the first milestones, then that scrolling to the end appends one 26-row page. Last, it
 * saves the D-day again under the same id, and the detail reloads with the new title and starts
 * its list over.
 */
package com.rennovan.dday.main.detail

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennovan.dday.FreshSingletons
import com.rennovan.dday.R
import com.rennovan.dday.dday
import com.rennovan.dday.insertDday
import com.rennovan.dday.main.list.listTitles
import com.rennovan.dday.main.list.rows
import com.rennovan.dday.main.list.settle
import com.rennovan.dday.main.list.startMain
import com.rennovan.dday.main.list.text
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PhDetailTest {
    @get:Rule
    val singletons = FreshSingletons()

    @Test
    fun rowTapOpensTheDetailAtTodayAndScrollingLoadsMoreMilestones() {
        val date = LocalDate.now().minusDays(3)
        val id = insertDday(dday("Quit smoking", date.toDateTimeAtStartOfDay()))
        val main = startMain()
        settle { main.listTitles() == listOf("Quit smoking") }
        main.findViewById<RecyclerView>(R.id.recycler_view).rows()[0].performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(id, intent.getIntExtra("cursor_id", -1))

        // Starts the detail from the intent the row tap recorded, so it receives the same
        // cursor_id.
        val detail = Robolectric.buildActivity(PhDetailActivity::class.java, intent).setup().visible().get()
        val count = detail.findViewById<TextView>(R.id.tv_detail_vista_count)
        // The detail loads asynchronously, so this waits for the count before reading anything
        // else.
        settle { count.text.toString() == "D+3" }
        assertEquals("Quit smoking", detail.window.decorView.text(R.id.tv_detail_vista_main_title))

        // It opens two rows above today: the D-day itself, today, the next milestone.
        val fmt = DateTimeFormat.forPattern("yyyy.MM.dd EEE")
        val list = detail.findViewById<RecyclerView>(R.id.recycler_view)
        // Laid out 1000 tall, enough for the first rows; only the top three are compared.
        val top = list.rows(1000).take(3)
        assertEquals(listOf("D-Day", "Today", "D+100"), top.map { it.text(R.id.tv_detail_vista_main_title) })
        assertEquals(listOf(date, LocalDate.now(), date.plusDays(100)).map { it.toString(fmt) },
            top.map { it.text(R.id.tv_detail_date) })

        // Scrolling to the end appends the next page of milestones.
        val before = list.adapter!!.itemCount
        // Scrolling far past the end reaches the last row, which loads exactly one more page.
        list.scrollBy(0, 1_000_000)
        assertEquals(before + 26, list.adapter!!.itemCount)

        // Saved again, as the edit screen saves, the D-day's list starts over once.
        insertDday(dday("Quit", date.toDateTimeAtStartOfDay()).apply { this.id = id })
        // The reload shows first in the new title, so the wait is on that text.
        settle { detail.window.decorView.text(R.id.tv_detail_vista_main_title) == "Quit" }
        // Back to one page of rows, with the same first three milestones as before the scroll.
        assertEquals(before, list.adapter!!.itemCount)
        assertEquals(listOf("D-Day", "Today", "D+100"), list.rows(1000).take(3).map { it.text(R.id.tv_detail_vista_main_title) })
    }
}
