/*
 * Robolectric tests of the add/edit screen for D-days: creating one from the main list's add
 * button, refusing an empty title, editing an existing row from its overflow menu, and lunar dates
 * with gallery icons and backgrounds. Each test drives dialogs found by tag (DAY_TYPE,
 * DATE_PICKER, ALARM_PICK and others) and presses their buttons. Results from child screens are
 * handed back with receiveResult, and the test then checks the stored row from allDdays, the
 * alarms scheduled on the shadow AlarmManager, the posted notification and the main list's text.
 * settle waits for the asynchronous save and refresh before each assertion that depends on them.
 */
package com.rennovan.dday.main.addedit

import android.app.Activity.RESULT_OK
import android.app.AlarmManager
import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.rennovan.dday.FreshSingletons
import com.rennovan.dday.R
import com.rennovan.dday.allDdays
import com.rennovan.dday.app
import com.rennovan.dday.appwidget.PhWidgetProvider2x1
import com.rennovan.dday.appwidget.PhWidgetProvider4x1
import com.rennovan.dday.dday
import com.rennovan.dday.insertDday
import com.rennovan.dday.main.addedit.background.PhBackgroundActivity
import com.rennovan.dday.main.addedit.background.PhBackgroundRecyclerViewAdapter
import com.rennovan.dday.main.dayextension.PhDayType
import com.rennovan.dday.main.list.dialog
import com.rennovan.dday.main.list.listTitles
import com.rennovan.dday.main.list.press
import com.rennovan.dday.main.list.rows
import com.rennovan.dday.main.list.settle
import com.rennovan.dday.main.list.startMain
import com.rennovan.dday.main.list.text
import org.joda.time.LocalDate
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PhAddEditTest {
    @get:Rule
    val singletons = FreshSingletons()

    /**
     * Joda's start of day in the default time zone, in epoch milliseconds; this is the form in
     * which the stored date and the alarm times are compared.
     */
    private fun midnight(date: LocalDate) = date.toDateTimeAtStartOfDay().millis

    /** Alarm action -> trigger time of every alarm the app has set. */
    private fun alarms() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        .associate { shadowOf(it.operation).savedIntent.action to it.triggerAtTime }

    /**
     * Notifications are looked up by the D-day's row id, which is the id they are posted under.
     */
    private fun notification(id: Int) = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(id)

    private fun PhAddEditActivity.pickDate(date: LocalDate) {
        findViewById<View>(R.id.card_view_date).performClick()
        dialog("DATE_PICKER").run {
            // DatePicker months count from 0 while Joda's monthOfYear counts from 1, so March (3)
            // is passed as 2.
            findViewById<DatePicker>(R.id.dp_date).updateDate(date.year, date.monthOfYear - 1, date.dayOfMonth)
            press(BUTTON_POSITIVE)
        }
    }

    @Test
    fun fabAddsADdayToTheTableAndTheList() {
        val main = startMain()
        main.findViewById<View>(R.id.fab_add).performClick()
        val add = Robolectric.buildActivity(PhAddEditActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
        val date = LocalDate.now().plusDays(20)

        add.findViewById<EditText>(R.id.tiet_addedit_title).setText("Trip")
        // The type title is captured so the cancelled choice below can be shown to leave it
        // unchanged.
        val typeTitle = add.window.decorView.text(R.id.tv_addedit_type_title)
        add.findViewById<View>(R.id.card_view_type).performClick()
        // Choosing the yymmdd type and then pressing negative must not change the type.
        add.dialog("DAY_TYPE").run { findViewById<View>(R.id.crb_yymmdd).performClick(); press(BUTTON_NEGATIVE) }
        assertEquals(typeTitle, add.window.decorView.text(R.id.tv_addedit_type_title))
        add.findViewById<View>(R.id.card_view_type).performClick()
        add.dialog("DAY_TYPE").run { findViewById<View>(R.id.crb_annually).performClick(); press(BUTTON_POSITIVE) }
        add.pickDate(date)
        add.findViewById<View>(R.id.card_view_alarm).performClick()
        // The one-day-left alarm is added to the on-the-day alarm that is set by default, giving
        // two alarm labels.
        add.dialog("ALARM_PICK").run { findViewById<View>(R.id.btn_1day_left).performClick(); press(BUTTON_POSITIVE) }
        assertEquals("D-Day, D-1", add.window.decorView.text(R.id.tv_addedit_alarm))
        add.findViewById<View>(R.id.iv_addedit_icon).performClick()
        add.dialog("INSERT_ICON").findViewById<View>(R.id.cl_icon).performClick()
        // The icon at index 2 is the one asserted below as the stored strImagePath.
        add.dialog("ICON_LIST").findViewById<RecyclerView>(R.id.recycler_view_icon_list).rows()[2].performClick()
        add.findViewById<View>(R.id.card_view_bg).performClick()
        val bgRequest = shadowOf(add).nextStartedActivityForResult
        val bgScreen = Robolectric.buildActivity(PhBackgroundActivity::class.java, bgRequest.intent).setup().visible().get()
        // The background at index 2 becomes the asset path asserted below; its result is handed
        // back to the add screen on the next line.
        bgScreen.findViewById<RecyclerView>(R.id.recyclerView_background).rows()[2].performClick()
        shadowOf(add).receiveResult(bgRequest.intent, shadowOf(bgScreen).resultCode, shadowOf(bgScreen).resultIntent)
        // Toggling the switch turns notifications on, which is stored as showNotification 1.
        add.findViewById<View>(R.id.switch_addedit_notification).performClick()

        shadowOf(add).clickMenuItem(R.id.action_done)
        // Pending fragment transactions are run so the PROCESSING dialog is attached and can be
        // checked while the save is still running.
        add.supportFragmentManager.executePendingTransactions()
        assertTrue((add.supportFragmentManager.findFragmentByTag("PROCESSING") as DialogFragment).dialog!!.isShowing)
        settle { add.isFinishing }
        // An extra settle lets the dialog's removal run after the activity has started finishing.
        settle()
        assertNull(add.supportFragmentManager.findFragmentByTag("PROCESSING"))

        val row = allDdays().single()
        assertEquals("Trip", row.strTitle)
        assertEquals(midnight(date), row.dateMillis)
        assertEquals(PhDayType.ANNUALLY, row.type)
        assertEquals("android.resource://com.rennovan.dday/drawable/ico_emoji_02", row.strImagePath)
        assertEquals("file:///android_asset/bg_images/bg_birthday.jpg", row.strBgImagePath)
        assertEquals(1, row.showNotification)
        // The alarm array has six slots filled in order, on the day and then one day before, and
        // unused slots hold 0.
        assertArrayEquals(longArrayOf(midnight(date), midnight(date.minusDays(1)), 0, 0, 0, 0), row.alarmArray)
        // ALARM_NOTIFICATION_1 and ALARM_NOTIFICATION_2 carry the first and second alarm slots as
        // their trigger times.
        assertEquals(midnight(date), alarms()["ALARM_NOTIFICATION_1"])
        assertEquals(midnight(date.minusDays(1)), alarms()["ALARM_NOTIFICATION_2"])
        settle { notification(row.id) != null }

        settle { main.listTitles() == listOf("Trip") }
        // The date is 20 days ahead, so the list item reads D-20.
        assertEquals("D-20", main.window.decorView.text(R.id.tv_day_list_item_count))
    }

    @Test
    fun emptyTitleIsRefusedAndATitledDefaultIsSavedWithItsDdayAlarm() {
        // Built without an intent, the screen creates a new entry.
        val add = Robolectric.buildActivity(PhAddEditActivity::class.java).setup().visible().get()
        shadowOf(add).clickMenuItem(R.id.action_done)
        settle()
        // With no title, Done shows a toast, keeps the screen open and stores nothing.
        assertEquals("Enter a title", ShadowToast.getTextOfLatestToast())
        assertFalse(add.isFinishing)
        assertTrue(allDdays().isEmpty())

        // The screen starts on tomorrow with the on-the-day alarm set.
        val tomorrow = LocalDate.now().plusDays(1)
        // The default alarm is the on-the-day one, which becomes alarm1 and ALARM_NOTIFICATION_1
        // below.
        assertEquals("D-Day", add.window.decorView.text(R.id.tv_addedit_alarm))
        add.findViewById<EditText>(R.id.tiet_addedit_title).setText("Interview")
        shadowOf(add).clickMenuItem(R.id.action_done)
        settle { add.isFinishing }
        val row = allDdays().single()
        assertEquals(midnight(tomorrow), row.dateMillis)
        assertEquals(PhDayType.DDAY, row.type)
        assertEquals(midnight(tomorrow), row.alarm1)
        assertEquals(midnight(tomorrow), alarms()["ALARM_NOTIFICATION_1"])
    }

    @Test
    fun overflowEditUpdatesTheSameRowAndRefreshesWidgets() {
        val date = LocalDate.now().plusDays(10)
        // The row starts with one on-the-day alarm; the edit's new date must move that alarm along
        // with it.
        val id = insertDday(dday("Exam", date.toDateTimeAtStartOfDay(), alarms = longArrayOf(midnight(date), 0, 0, 0, 0, 0)))
        val main = startMain()
        settle { main.listTitles() == listOf("Exam") }
        main.findViewById<RecyclerView>(R.id.recycler_view).rows()[0]
            .findViewById<View>(R.id.ib_day_list_item_overflow).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The popup's listener is called directly with the edit item, which starts the add/edit
        // screen for result.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.action_dday_edit))
        val request = shadowOf(main).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(PhAddEditActivity::class.java, request.intent).setup().visible().get()
        val title = edit.findViewById<EditText>(R.id.tiet_addedit_title)
        // The existing row is loaded after setup, so the test waits for the title to appear before
        // editing it.
        settle { title.text.toString() == "Exam" }

        val newDate = date.plusDays(2)
        title.setText("Final exam")
        edit.pickDate(newDate)
        // The switch is toggled from its loaded state, and the stored showNotification then reads
        // 1.
        edit.findViewById<View>(R.id.switch_addedit_notification).performClick()
        shadowOf(edit).clickMenuItem(R.id.action_done)
        settle { edit.isFinishing }

        val row = allDdays().single()
        // The single row keeps its id, so saving updated the row rather than inserting a second
        // one.
        assertEquals(id, row.id)
        assertEquals("Final exam", row.strTitle)
        assertEquals(midnight(newDate), row.dateMillis)
        assertEquals(midnight(newDate), row.alarm1)
        assertEquals(1, row.showNotification)
        assertEquals(midnight(newDate), alarms()["ALARM_NOTIFICATION_1"])
        settle { notification(id) != null }

        // The edit screen's result goes back to the main screen, which is followed by update
        // broadcasts to both widget providers.
        shadowOf(main).receiveResult(request.intent, shadowOf(edit).resultCode, null)
        val updates = shadowOf(app).broadcastIntents.filter { it.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE }
            .map { it.component?.className }
        assertTrue(updates.containsAll(listOf(PhWidgetProvider2x1::class.java.name, PhWidgetProvider4x1::class.java.name)))
        settle { main.listTitles() == listOf("Final exam") }
        // The original 10 days plus the 2-day shift gives D-12.
        assertEquals("D-12", main.window.decorView.text(R.id.tv_day_list_item_count))
    }

    /** The centre pixel of the bitmap an image view shows, or null while it shows none. */
    private fun ImageView.centre() = (drawable as? BitmapDrawable)?.bitmap?.run { getPixel(width / 2, height / 2) }

    /** Opens the background screen from the add screen, lets [choose] end it, and hands its result back. */
    private fun PhAddEditActivity.background(choose: PhBackgroundActivity.() -> Unit) {
        findViewById<View>(R.id.card_view_bg).performClick()
        val request = shadowOf(this).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(PhBackgroundActivity::class.java, request.intent).setup().visible().get()
        screen.choose()
        // choose must finish the background screen itself, for example by picking a cell or
        // resetting, before its result is passed back.
        assertTrue(screen.isFinishing)
        shadowOf(this).receiveResult(request.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /**
     * Native graphics mode is needed so the bitmaps hold real pixels and getPixel can read the red
     * centre.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun lunarDateGalleryIconAndBackgroundAndReset() {
        val photo = File(app.cacheDir, "photo.png")
        // A 64 by 64 solid red PNG makes any bitmap drawn from it have a red centre pixel.
        photo.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The same file URI answers both the icon gallery request and the background gallery
        // request.
        val picked = Intent().setData(Uri.fromFile(photo))
        val add = Robolectric.buildActivity(PhAddEditActivity::class.java).setup().visible().get()
        add.findViewById<EditText>(R.id.tiet_addedit_title).setText("Grandma")

        // LUNAR takes its date from the lunar picker, whose label follows the picked day.
        val date = LocalDate.now().plusDays(30)
        add.findViewById<View>(R.id.card_view_type).performClick()
        add.dialog("DAY_TYPE").run { findViewById<View>(R.id.crb_lunar).performClick(); press(BUTTON_POSITIVE) }
        add.findViewById<View>(R.id.card_view_date).performClick()
        add.dialog("DATE_LUNAR_PICKER").run {
            val label = findViewById<TextView>(R.id.tv_lunar).text.toString()
            findViewById<DatePicker>(R.id.dp_lunar_date).updateDate(date.year, date.monthOfYear - 1, date.dayOfMonth)
            // After the date changes, the lunar label must still start with "Lunar " and must
            // differ from the label shown before.
            assertTrue(findViewById<TextView>(R.id.tv_lunar).text.toString().let { it.startsWith("Lunar ") && it != label })
            press(BUTTON_POSITIVE)
        }
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.tv_addedit_date_lunar).visibility)

        // The icon from the gallery: the photo choice asks for an image, its result becomes the icon.
        add.findViewById<View>(R.id.iv_addedit_icon).performClick()
        add.dialog("INSERT_ICON").findViewById<View>(R.id.cl_photo).performClick()
        val gallery = shadowOf(add).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, gallery.action)
        shadowOf(add).receiveResult(gallery, RESULT_OK, picked)
        // The picked photo is loaded asynchronously, so the test polls until the preview icon's
        // centre pixel is red.
        settle { add.findViewById<ImageView>(R.id.iv_day_list_item_icon).centre() == Color.RED }

        // A gallery background shows in the preview; reset takes it away again.
        add.background {
            // A cell that showed the gallery choice shows its picture once it is bound to a picture.
            val grid = findViewById<RecyclerView>(R.id.recyclerView_background)
            val cells = grid.adapter as PhBackgroundRecyclerViewAdapter
            // One holder is bound to position 0, then rebound to position 5, as a recycled cell
            // would be.
            val cell = cells.createViewHolder(grid, 0).also { cells.bindViewHolder(it, 0); cells.bindViewHolder(it, 5) }
            assertEquals(View.VISIBLE, cell.itemView.findViewById<View>(R.id.iv_background).visibility)
            assertNull(cell.itemView.background)
            // Row 0 is the gallery choice; it starts a pick for result, which is answered with the
            // red photo.
            grid.rows()[0].performClick()
            shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, RESULT_OK, picked)
        }
        settle { add.findViewById<ImageView>(R.id.iv_day_list_bg).centre() == Color.RED }
        // Reset ends the background screen, and the preview loses its bitmap.
        add.background { shadowOf(this).clickMenuItem(R.id.action_reset_background) }
        settle()
        assertNull(add.findViewById<ImageView>(R.id.iv_day_list_bg).centre())
        // With no background, the background label is shown again and the title uses the default
        // list title colour.
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.tv_addedit_bg).visibility)
        assertEquals(app.getColor(R.color.dday_list_item_title),
            add.findViewById<TextView>(R.id.tv_day_list_item_title).currentTextColor)

        shadowOf(add).clickMenuItem(R.id.action_done)
        settle { add.isFinishing }
        val row = allDdays().single()
        assertEquals(PhDayType.LUNAR, row.type)
        assertEquals(midnight(date), row.dateMillis)
        // After the reset the saved row has no background path.
        assertNull(row.strBgImagePath)
        // The stored icon is a file path, not the gallery URI, and decoding the file gives the red
        // centre of the picked photo.
        val icon = File(row.strImagePath!!).readBytes()
        assertEquals(Color.RED, BitmapFactory.decodeByteArray(icon, 0, icon.size).run { getPixel(width / 2, height / 2) })
    }
}
