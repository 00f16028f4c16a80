/*
 * Drives the widget flow under Robolectric. D-days are saved through the repository, and a widget
 * is created on the shadow AppWidgetManager. The widget is bound through a configure screen or
 * through its provider, then read back from the views inflated from its latest RemoteViews.
 * Updates arrive asynchronously, so each check first waits on the main looper with waitUntil.
 */
package com.rennovan.dday.appwidget

import android.app.Activity
import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennovan.dday.PhDdayDefine
import com.rennovan.dday.FreshSingletons
import com.rennovan.dday.R
import com.rennovan.dday.appwidget.colorpanel.colorpicker.PhColorPickerActivity
import com.rennovan.dday.appwidget.colorpanel.colorpicker.PhColorView
import com.rennovan.dday.appwidget.colorpanel.colorpicker.PhHueView
import com.rennovan.dday.appwidget.colorpanel.colorpicker.PhMainView
import com.rennovan.dday.appwidget.main.PhWidgetMainActivity2x1
import com.rennovan.dday.appwidget.main.PhWidgetMainActivity4x1
import com.rennovan.dday.app
import com.rennovan.dday.dday
import com.rennovan.dday.insertDday
import com.rennovan.dday.loadDday
import com.rennovan.dday.visibleTexts
import com.rennovan.dday.waitUntil
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Jobs 19-21 (add, set up and refresh widgets) and the widget id bookkeeping. */
@RunWith(RobolectricTestRunner::class)
class PhWidgetTest {
    /**
     * Midnight today, so plusDays(5) is five whole days ahead and the count reads D-5.
     */
    private val today = DateTime().withTimeAtStartOfDay()
    /**
     * A getter, so each use fetches the shadow that creates widget ids and inflates a widget's
     * latest RemoteViews.
     */
    private val widgets get() = shadowOf(AppWidgetManager.getInstance(app))

    @get:Rule
    val singletons = FreshSingletons()

    /**
     * Fetched anew on each call, so the waitUntil loops see later updates.
     */
    private fun widgetText(widgetId: Int, viewId: Int) = widgets.getViewFor(widgetId).findViewById<TextView>(viewId)

    /**
     * What the configure screen sends once a D-day is picked, handed to that provider only (Robolectric
     * would also hand an explicit broadcast to the other provider, whose filter has the same action).
     */
    private fun bind(provider: PhWidgetProvider, widgetId: Int, cursorId: Int) = provider.onReceive(app,
        Intent(app, provider.javaClass).setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId).putExtra("cursor_id", cursorId))

    /**
     * Follows the configure screen the system opens for a new 2x1 widget, from the D-day list to
     * the bound widget.
     */
    @Test
    fun configuringA2x1WidgetShowsThePickedDday() {
        // A second row forces the test to pick by title, not by position.
        insertDday(dday("Other", today.plusDays(9)))
        val trip = insertDday(dday("Trip", today.plusDays(5)))
        val widgetId = widgets.createWidget(PhWidgetProvider2x1::class.java, R.layout.widget)

        val configure = Robolectric.buildActivity(PhWidgetMainActivity2x1::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).setClass(app, PhWidgetMainActivity2x1::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup().visible().get()
        val list = configure.findViewById<RecyclerView>(R.id.widget_recycler_view)
        // Rows load from Room off the main thread; once both are bound, the Trip row is clicked.
        waitUntil { list.childCount == 2 }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Trip" in visibleTexts(it) }.performClick()

        waitUntil { widgetText(widgetId, R.id.tv_widget_title).text.toString() == "Trip" }
        assertEquals("D-5", widgetText(widgetId, R.id.tv_widget_count).text.toString())
        assertTrue(configure.isFinishing)
        // RESULT_OK tells the system to keep the widget, and the manager must map it to Trip.
        assertEquals(Activity.RESULT_OK, shadowOf(configure).resultCode)
        assertEquals(trip, PhWidgetManager.INSTANCE.getCursorId(app, widgetId))
    }

    /**
     * Follows a tap on a 4x1 widget through the launch activity into its settings, then recolours
     * title and count and saves.
     */
    @Test
    fun tappingA4x1WidgetOpensItsSettingsAndDoneRecoloursIt() {
        val bg = File(app.filesDir, "bg_test.jpg")
        // A small JPEG serves as the background image; with one set, the background colour row is
        // expected to be hidden.
        bg.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val trip = insertDday(dday("Trip", today.plusDays(5), bg = bg.path))
        val widgetId = widgets.createWidget(PhWidgetProvider4x1::class.java, R.layout.widget)
        bind(PhWidgetProvider4x1(), widgetId, trip)
        waitUntil { widgetText(widgetId, R.id.tv_widget_title).text.toString() == "Trip" }

        // Clicking fires the widget's PendingIntent; Robolectric records the activity start
        // instead of running it.
        widgets.getViewFor(widgetId).findViewById<View>(R.id.ll_widget_root).performClick()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(PhWidgetLaunchActivity::class.java.name, tap.component?.className)
        // Built by hand from that intent; what it starts next is read from its own shadow.
        val launch = Robolectric.buildActivity(PhWidgetLaunchActivity::class.java, tap).setup().get()
        val open = shadowOf(launch).nextStartedActivity
        assertEquals(PhWidgetMainActivity4x1::class.java.name, open.component?.className)

        val setting = Robolectric.buildActivity(PhWidgetMainActivity4x1::class.java, open).setup().visible().get()
        val preview = setting.findViewById<TextView>(R.id.tv_widget_setting_preview_title)
        waitUntil { preview.text.toString() == "Trip" }
        assertEquals("phaction.widget_class_4x1", setting.supportFragmentManager
            .findFragmentByTag("PhWidgetSettingFragment")?.arguments?.getString("widget_class"))
        assertFalse(setting.findViewById<View>(R.id.rl_widget_setting_color_bg).isShown)
        val red = app.getColor(R.color.color_panel_3)
        val orange = app.getColor(R.color.color_panel_4)
        setting.findViewById<View>(R.id.rg_widget_setting_color_title).findViewById<View>(R.id.rb_color_panel3).performClick()
        setting.findViewById<View>(R.id.rg_widget_setting_color_count).findViewById<View>(R.id.rb_color_panel4).performClick()
        // The preview changes at once, before done saves anything.
        assertEquals(red, preview.currentTextColor)

        // Done saves and finishes; the widget update arrives later, so its colour is polled.
        shadowOf(setting).clickMenuItem(R.id.action_done)
        waitUntil { setting.isFinishing }
        waitUntil { widgetText(widgetId, R.id.tv_widget_title).currentTextColor == red }
        assertEquals(orange, widgetText(widgetId, R.id.tv_widget_count).currentTextColor)
        // The title colour is stored on the D-day's row too.
        assertEquals(red, loadDday(trip).widgetTitleColor)
    }

    /** The palette button opens the HSV picker; hue, saturation/value and transparency drags come back as one colour. */
    @Test
    fun theHsvPickerColoursA2x1WidgetsCount() {
        val trip = insertDday(dday("Trip", today.plusDays(5)))
        val widgetId = widgets.createWidget(PhWidgetProvider2x1::class.java, R.layout.widget)
        bind(PhWidgetProvider2x1(), widgetId, trip)
        // Opened straight with the D-day's id; the controller is kept to stop and restart the
        // screen around the picker.
        val controller = Robolectric.buildActivity(PhWidgetMainActivity2x1::class.java,
            Intent(app, PhWidgetMainActivity2x1::class.java).putExtra("cursor_id", trip)).setup().visible()
        val setting = controller.get()
        val preview = setting.findViewById<TextView>(R.id.tv_widget_setting_preview_count)
        waitUntil { preview.text.toString() == "D-5" }

        // Panel 5 is chosen for the background first; the end of the test checks that it survived
        // the picker.
        setting.findViewById<View>(R.id.rg_widget_setting_color_bg).findViewById<View>(R.id.rb_color_panel5).performClick()
        setting.findViewById<View>(R.id.rg_widget_setting_color_count).findViewById<View>(R.id.rb_palette).performClick()
        val open = shadowOf(setting).nextStartedActivityForResult
        assertEquals(PhColorPickerActivity::class.java.name, open.intent.component?.className)
        // The picker starts from the count's current colour, the default that dday() sets.
        assertEquals(app.getColor(R.color.dday_list_item_count), open.intent.getIntExtra("color_value", 0))
        controller.pause().stop()
        val picker = Robolectric.buildActivity(PhColorPickerActivity::class.java, open.intent).setup().visible().get()
        // Sends down, move and up at one point, given as fractions of the view's width and height.
        fun drag(id: Int, fx: Float, fy: Float) = picker.findViewById<View>(id).run {
            for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP))
                dispatchTouchEvent(MotionEvent.obtain(0, 0, action, width * fx, height * fy, 0))
        }
        // A third of the way down the hue bar, which the check below expects to read as hue 120.
        drag(R.id.colorpicker_hue, 0.5f, 1 / 3f)
        drag(R.id.colorpicker_main, 0.75f, 0.25f)
        // The middle of the bar, which the check below expects as alpha near 127.
        drag(R.id.colorpicker_transparency, 0.5f, 0.5f)
        val hue = picker.findViewById<PhHueView>(R.id.colorpicker_hue).hue
        val sv = picker.findViewById<PhMainView>(R.id.colorpicker_main)
        val chosen = picker.findViewById<PhColorView>(R.id.colorpicker_color).color
        assertEquals(120f, hue, 3f)
        // Masking with 0xFFFFFF drops alpha, so only RGB is compared with the hue, saturation and
        // value the views report.
        assertEquals(Color.HSVToColor(floatArrayOf(hue, sv.saturation, sv.value)) and 0xFFFFFF, chosen and 0xFFFFFF)
        assertEquals(127.0, Color.alpha(chosen).toDouble(), 3.0)

        shadowOf(picker).clickMenuItem(R.id.action_done)
        assertTrue(picker.isFinishing)
        // Robolectric delivers no result on its own, so the picker's result code and intent are
        // handed over and the screen is restarted. Then waitUntil { true } idles the looper once.
        shadowOf(setting).receiveResult(open.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        controller.restart().resume()
        waitUntil { true }
        assertEquals(chosen, preview.currentTextColor)
        shadowOf(setting).clickMenuItem(R.id.action_done)
        waitUntil { widgetText(widgetId, R.id.tv_widget_count).currentTextColor == chosen }
        assertEquals(chosen, loadDday(trip).widgetCountColor)
        val background = widgets.getViewFor(widgetId).findViewById<ImageView>(R.id.iv_widget_background)
        assertNotNull(background.drawable)
        // Panel 5 still tints the background image through SRC_ATOP.
        assertEquals(PorterDuffColorFilter(app.getColor(R.color.color_panel_5), PorterDuff.Mode.SRC_ATOP), background.colorFilter)
    }

    /** The transparency bar reports the alpha its marker shows, also for a colour that comes in half transparent. */
    @Test
    fun theTransparencyBarKeepsTheAlphaItShows() {
        // Red at alpha 128, about half transparent.
        val picker = Robolectric.buildActivity(PhColorPickerActivity::class.java, Intent(app, PhColorPickerActivity::class.java)
            .putExtra("color_value", Color.argb(128, 255, 0, 0))).setup().visible().get()
        val bar = picker.findViewById<View>(R.id.colorpicker_transparency)
        // One down event at the bar's centre; the colour must then carry that spot's alpha, about
        // 127.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.width * 0.5f, bar.height * 0.5f, 0))
        assertEquals(127.0, Color.alpha(picker.findViewById<PhColorView>(R.id.colorpicker_color).color).toDouble(), 3.0)
    }

    /** A hue set on the saturation/value square after its layout paints the square. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSvSquarePaintsAHueSetAfterLayout() {
        // Laid out by hand at 256 square, so the hue is set after layout.
        val square = PhMainView(app).apply { layout(0, 0, 256, 256) }
        square.setHSV(120f, 0f, 0f)
        val shot = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888).also { square.draw(Canvas(it)) }
        val centre = shot.getPixel(128, 128) // hue 120 at half saturation and half value
        assertEquals(255, Color.alpha(centre))
        // Half value gives green 255 × 0.5 ≈ 128; half saturation leaves red at 128 × (1 − 0.5) =
        // 64.
        assertEquals(128.0, Color.green(centre).toDouble(), 2.0)
        assertEquals(64.0, Color.red(centre).toDouble(), 2.0)
    }

    /**
     * Enabling schedules a daily refresh alarm and firing it redraws the widget; deleting the
     * widget and disabling the provider clear the map and the alarm.
     */
    @Test
    fun widgetsRefreshDailyAndForgetRemovedIds() {
        val trip = insertDday(dday("Trip", today.plusDays(5)))
        val widgetId = widgets.createWidget(PhWidgetProvider2x1::class.java, R.layout.widget)
        PhWidgetManager.INSTANCE.addWidgetId(app, widgetId, trip)
        // This is the broadcast the system sends for a provider's first widget; it is queued, and
        // waitUntil { true } runs it.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, PhWidgetProvider2x1::class.java))
        waitUntil { true }

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Exactly one alarm carries the AUTO_UPDATE action in its PendingIntent.
        val daily = alarms.scheduledAlarms.single {
            shadowOf(it.operation).savedIntent.getStringExtra(PhDdayDefine.PhExtraId.WIDGET_PENDING_ACTION) == PhDdayDefine.PhAction.AUTO_UPDATE
        }
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval)
        // Firing sends that intent, and the refresh it starts must draw D-5.
        alarms.fireAlarm(daily)
        waitUntil { widgetText(widgetId, R.id.tv_widget_count).text.toString() == "D-5" }

        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, PhWidgetProvider2x1::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        // Sent as the system does when the last widget is removed.
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, PhWidgetProvider2x1::class.java))
        waitUntil { PhWidgetManager.INSTANCE.getCursorId(app, widgetId) == PhDdayDefine.UNREGIST_ID }
        // Disabling cancels the daily alarm.
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    /** The widget -> D-day map survives a restart; a widget or a deleted D-day's widgets are forgotten. */
    @Test
    fun widgetIdBookkeeping() {
        // A fresh manager, not INSTANCE, and deleting the unknown id 10 must not fail. Widgets 11
        // and 12 show D-day 1, and widget 13 shows D-day 2.
        PhWidgetManager().apply {
            deleteWidgetId(app, 10)
            addWidgetId(app, 11, 1)
            addWidgetId(app, 12, 1)
            addWidgetId(app, 13, 2)
        }
        // A second new manager loaded by init, so reading widget 12 proves the map was stored, not
        // just held in memory.
        val restarted = PhWidgetManager().apply { init(app) }
        assertEquals(1, restarted.getCursorId(app, 12))
        // isValidWidget takes a D-day id and is true while any widget shows that D-day.
        assertTrue(restarted.isValidWidget(2))

        restarted.deleteWidgetId(app, 13)
        assertEquals(-1, restarted.getCursorId(app, 13))
        assertFalse(restarted.isValidWidget(2))

        // Deleting by D-day id forgets both of D-day 1's widgets.
        restarted.deleteWidgetIdByCursor(app, 1)
        assertEquals(listOf(-1, -1), listOf(restarted.getCursorId(app, 11), restarted.getCursorId(app, 12)))
        assertFalse(restarted.isValidWidget(1))
    }
}
