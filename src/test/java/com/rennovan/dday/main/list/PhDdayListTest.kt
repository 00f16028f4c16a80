/*
 * Robolectric tests that drive the main D-day list on a fixed small xhdpi screen. Each test
 * inserts D-days through shared helpers, starts the main activity, and acts on it through rows,
 * menu items and clicks. It then checks the visible titles, the stored sort preference, files on
 * disk, and the shadow notification and alarm services. Loading and redrawing finish
 * asynchronously, so each step passes a condition to settle before asserting. Every test starts
 * from the state the FreshSingletons rule provides.
 */
package com.rennovan.dday.main.list

import android.app.AlarmManager
import android.app.NotificationManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.rennovan.baseframe.PhRuntimeConfig
import com.bumptech.glide.Glide
import com.rennovan.dday.FreshSingletons
import com.rennovan.dday.R
import com.rennovan.dday.allDdays
import com.rennovan.dday.app
import com.rennovan.dday.dday
import com.rennovan.dday.insertDday
import com.rennovan.dday.main.image.PhImageActivity
import com.rennovan.dday.notification.PhNotificationReceiver
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * Fixing width, height and density keeps row layouts and the dimension values the assertions
 * depend on the same on every run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PhDdayListTest {
    @get:Rule
    val singletons = FreshSingletons()

    /**
     * Index 0 throws if the list has no rows yet, so callers first settle on the titles being
     * loaded.
     */
    private fun firstRow(main: android.app.Activity) = main.findViewById<RecyclerView>(R.id.recycler_view).rows()[0]

    @Test
    fun overflowDeleteRemovesTheRowItsImagesNotificationAndAlarms() {
        // One byte is enough for both files: this test only checks that deleting the D-day removes
        // them, never that they decode. The background file carries the "bg_" prefix.
        val icon = File(app.filesDir, "20250101_120000.jpg").apply { writeBytes(byteArrayOf(1)) }
        val bg = File(app.filesDir, "bg_20250101_120000.jpg").apply { writeBytes(byteArrayOf(1)) }
        val date = LocalDate.now().plusDays(10)
        // The array has six slots, with 0 meaning unset. Here slot 0 is set to the day itself and
        // slot 1 to the day before.
        val alarms = longArrayOf(date.toDateTimeAtStartOfDay().millis, date.minusDays(1).toDateTimeAtStartOfDay().millis, 0, 0, 0, 0)
        // The returned id is used both as the notification id and as the key of the alarms.
        val id = insertDday(dday("Move", date.toDateTimeAtStartOfDay(), notify = true, image = icon.path, bg = bg.path, alarms = alarms))
        // What saving it did: its notification and alarms.
        PhNotificationReceiver.show(app, id)
        PhNotificationReceiver.registerAlarm(app, id, alarms)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
        val main = startMain()
        // Both conditions must hold before the alarms are counted, so the list has loaded its
        // single row and the notification exists.
        settle { notifications.getNotification(id) != null && main.listTitles() == listOf("Move") }
        // Three alarms: the two nonzero slots plus one more. That third alarm is consistent with
        // the daily UPDATE_NOTIFICATION alarm that showing the notification registers in
        // PhNotificationTest.
        assertEquals(3, alarmManager.scheduledAlarms.size)

        main.deleteThroughOverflow(firstRow(main))
        // The condition needs both the empty database and the blank text, so deletion has reached
        // storage and the screen.
        settle { allDdays().isEmpty() && main.findViewById<View>(R.id.tv_blank).isShown }

        assertFalse(icon.exists())
        assertFalse(bg.exists())
        assertNull(notifications.getNotification(id))
        // An empty list means every alarm was cancelled, including the one registered with the
        // notification, not only the two slot alarms.
        assertEquals(emptyList<Any>(), alarmManager.scheduledAlarms)
    }

    @Test
    fun sortMenuOrdersByTitleAndDateFlipsOnTheSecondTapAndIsKept() {
        val today = LocalDate.now()
        insertDday(dday("Banana", today.plusDays(30).toDateTimeAtStartOfDay()))
        insertDday(dday("Apple", today.plusDays(10).toDateTimeAtStartOfDay()))
        insertDday(dday("Cherry", today.minusDays(5).toDateTimeAtStartOfDay()))
        val main = startMain()
        settle { main.listTitles().size == 3 }
        assertEquals(listOf("Banana", "Apple", "Cherry"), main.listTitles())

        // Titles are checked right after the click without settling, so reordering must take
        // effect during the click itself. The -1 default makes a preference that was never written
        // fail the check.
        fun sort(item: Int, stored: Int, vararg order: String) {
            shadowOf(main).clickMenuItem(item)
            assertEquals(order.toList(), main.listTitles())
            assertEquals(stored, PhRuntimeConfig.getIntPreference(main, "list_sort", -1))
        }
        // Cherry is 5 days ago, Apple is +10 and Banana is +30. The first date tap sorts ascending
        // and stores 3; the second reverses and stores 4. The title taps store 1 (A to Z) and then
        // 2 (Z to A).
        sort(R.id.action_sort_by_date, 3, "Cherry", "Apple", "Banana")
        sort(R.id.action_sort_by_date, 4, "Banana", "Apple", "Cherry")
        sort(R.id.action_sort_by_title, 1, "Apple", "Banana", "Cherry")
        sort(R.id.action_sort_by_title, 2, "Cherry", "Banana", "Apple")

        // A new main screen sorts the loaded list the stored way.
        val again = startMain()
        settle { again.listTitles().size == 3 }
        // The new screen applies the last stored value, 2, so the titles arrive in Z to A order
        // without any tap.
        assertEquals(listOf("Cherry", "Banana", "Apple"), again.listTitles())
        shadowOf(again).clickMenuItem(R.id.action_sort_by_creation)
        assertEquals(listOf("Banana", "Apple", "Cherry"), again.listTitles())
        assertEquals(0, PhRuntimeConfig.getIntPreference(again, "list_sort", -1))
    }

    @Test
    fun tappingAPhotoIconOpensTheImageView() {
        val photo = File(app.filesDir, "20250101_120000.jpg")
        // A real 40x40 bitmap is written so the image screen has something decodable. The content
        // is PNG despite the .jpg name.
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        insertDday(dday("Graduation", LocalDate.now().toDateTimeAtStartOfDay(), image = photo.path))
        val main = startMain()
        settle { main.listTitles() == listOf("Graduation") }

        firstRow(main).findViewById<View>(R.id.iv_day_list_item_icon).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PhImageActivity::class.java.name, intent.component?.className)
        val image = Robolectric.buildActivity(PhImageActivity::class.java, intent).setup().visible().get()
        // The test passes once the image screen's view holds a drawable, meaning the file path
        // made it through the intent.
        settle { image.findViewById<ImageView>(R.id.iv_image).drawable != null }
    }

    @Test
    fun aRowSortedToAnotherDdayBeforeItsBackgroundLoadsKeepsItsOwnLook() {
        val bg = File(app.filesDir, "bg_20250101_120000.png")
        bg.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val main = startMain()
        // Background images load only after the rows have been sorted the other way (Glide's
        // lifecycle fragment starts first, as its start resumes them).
        val glide = Glide.with(main)
        settle { main.findViewById<View>(R.id.tv_blank).isShown }
        // Pausing holds Alpha's background load so it cannot finish before the rows are reordered.
        glide.pauseRequests()
        // Only Alpha has a background. By date Alpha (+10) comes before Beta (+30).
        insertDday(dday("Alpha", LocalDate.now().plusDays(10).toDateTimeAtStartOfDay(), bg = bg.path))
        insertDday(dday("Beta", LocalDate.now().plusDays(30).toDateTimeAtStartOfDay()))
        settle { main.listTitles() == listOf("Alpha", "Beta") }
        // The first title tap gives A to Z, which is the same order. The second gives Z to A, so
        // row 0 now shows Beta, which has no background.
        shadowOf(main).clickMenuItem(R.id.action_sort_by_title)
        assertEquals(listOf("Alpha", "Beta"), main.listTitles())
        shadowOf(main).clickMenuItem(R.id.action_sort_by_title)
        assertEquals(listOf("Beta", "Alpha"), main.listTitles())

        // Once resumed, Alpha's bitmap must land only in the row that now shows Alpha, which is
        // row 1.
        glide.resumeRequests()
        val rows = main.findViewById<RecyclerView>(R.id.recycler_view)
        // This returns null when the background view has no drawable.
        fun View.bg() = (findViewById<ImageView>(R.id.iv_day_list_bg).drawable as BitmapDrawable?)?.bitmap
        settle { rows.rows()[1].bg() != null }
        assertNull(rows.rows()[0].bg())
        // Beta's row also keeps a WRAP_CONTENT root height, so it was not given the sizing of a
        // row with an image.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, rows.rows()[0].findViewById<View>(R.id.fl_day_list_root).layoutParams.height)
    }
}
