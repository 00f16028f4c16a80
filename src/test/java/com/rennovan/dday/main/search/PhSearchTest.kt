/*
 * A Robolectric test of the search screen. It opens the screen from the main menu and builds
 * PhSearchActivity from the captured intent. It types queries into its SearchView and checks the
 * result rows, the empty text, and the intent a tapped row starts. The last part inserts a new
 * D-day while a query is active. It then counts adapter refreshes to check that exactly one
 * refresh happens, holding only the last query's matches.
 */
package com.rennovan.dday.main.search

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.rennovan.dday.FreshSingletons
import com.rennovan.dday.R
import com.rennovan.dday.dday
import com.rennovan.dday.insertDday
import com.rennovan.dday.main.detail.PhDetailActivity
import com.rennovan.dday.main.list.first
import com.rennovan.dday.main.list.rows
import com.rennovan.dday.main.list.settle
import com.rennovan.dday.main.list.startMain
import com.rennovan.dday.main.list.text
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The fixed screen size and density match the list tests, so rows lay out the same way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PhSearchTest {
    @get:Rule
    val singletons = FreshSingletons()

    @Test
    fun searchFindsTitlesOpensTheDetailAndShowsTheEmptyText() {
        val birthday = insertDday(dday("Mom's birthday", LocalDate.now().plusDays(40).toDateTimeAtStartOfDay()))
        insertDday(dday("Trip", LocalDate.now().plusDays(3).toDateTimeAtStartOfDay()))
        val main = startMain()
        shadowOf(main).clickMenuItem(R.id.action_search)
        // Clicking the menu item only records the intent, so the search activity is built from it
        // here.
        val search = Robolectric.buildActivity(PhSearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        // The SearchView is found by walking the window's view tree rather than by id.
        settle { search.window.decorView.first(SearchView::class.java) != null }
        val searchView = search.window.decorView.first(SearchView::class.java)!!
        val list = search.findViewById<RecyclerView>(R.id.recycler_view_search)
        val empty = search.findViewById<View>(R.id.tv_search_empty)
        fun titles() = list.rows().map { it.text(R.id.tv_day_list_item_title) }

        // Submitting "birth" matches "Mom's birthday" but not "Trip".
        searchView.setQuery("birth", true)
        settle { list.isShown && titles() == listOf("Mom's birthday") }
        assertEquals(View.GONE, empty.visibility)
        // The -1 default below makes a missing cursor_id extra fail rather than match.
        list.rows()[0].performClick()
        val detail = shadowOf(search).nextStartedActivity
        assertEquals(PhDetailActivity::class.java.name, detail.component?.className)
        assertEquals(birthday, detail.getIntExtra("cursor_id", -1))

        // "trip" finding "Trip" shows that matching ignores letter case.
        searchView.setQuery("trip", true)
        settle { titles() == listOf("Trip") }

        searchView.setQuery("concert", true)
        // No title contains "concert" yet, so the empty text shows and the list is hidden.
        settle { empty.isShown && !list.isShown }

        // A new D-day refreshes the list with the last query's results only.
        val counts = mutableListOf<Int>()
        // Each full onChanged records the adapter's item count at that moment, so extra or
        // intermediate refreshes would show up as extra entries.
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { counts += list.adapter!!.itemCount }
        })
        // "Birthday concert" matches the last query "concert", and it would also have matched the
        // earlier "birth".
        insertDday(dday("Birthday concert", LocalDate.now().plusDays(9).toDateTimeAtStartOfDay()))
        val end = System.currentTimeMillis() + 1000
        // A full second passes so that any later refresh would also be recorded before the count
        // is checked.
        settle { System.currentTimeMillis() > end }
        // Exactly one refresh holding one row, with the new D-day as its title, so results from
        // earlier queries are never shown.
        assertEquals(listOf(1), counts)
        assertEquals(listOf("Birthday concert"), titles())
    }
}
