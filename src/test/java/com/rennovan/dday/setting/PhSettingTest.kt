/*
 * Robolectric tests of the settings screen, font download and selection, and the list-style sizes
 * read by list rows and the add screen preview. Tests open PhSettingActivity either from the main
 * screen's drawer or on its own. They reach preference rows by key through the fragment's adapter
 * and change controls inside those rows, then check stored preferences and the rows of a resumed
 * or new main screen. Font tests point the download URL at a local stub server. They simulate an
 * app restart by clearing the custom font and rerunning the application's onCreate. Native
 * graphics mode is used for the rendering these tests depend on.
 */
package com.rennovan.dday.setting

import android.content.Intent
import android.os.PowerManager
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.dday.PhApplication
import com.rennovan.dday.FreshSingletons
import com.rennovan.dday.R
import com.rennovan.dday.app
import com.rennovan.dday.dday
import com.rennovan.dday.forgetCustomFont
import com.rennovan.dday.insertDday
import com.rennovan.dday.main.PhMainActivity
import com.rennovan.dday.main.addedit.PhAddEditActivity
import com.rennovan.dday.main.dayextension.PhDayType
import com.rennovan.dday.setting.font.PhFontListDialog
import com.rennovan.dday.setting.font.PhFontListItemHolder
import com.rennovan.dday.setting.font.PhFontListRecyclerViewAdapter
import com.rennovan.dday.waitUntil
import com.tsengvn.typekit.Typekit
import org.joda.time.DateTime
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubserver.FontServer
import java.io.File

/** Jobs 22 (settings screen) and 23 (fonts), and the list-style sizes the list rows read. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhSettingTest {
    @get:Rule
    val singletons = FreshSingletons()

    @Before
    fun setUp() {
        // Before each test, the shadow PowerManager reports the app as exempt from battery
        // optimizations.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
    }

    /**
     * This cast throws if the fragment is not attached under PhSettingFragment.TAG.
     */
    private fun PhSettingActivity.fragment() =
        supportFragmentManager.findFragmentByTag(PhSettingFragment.TAG) as PhSettingFragment

    /** The settings row of [key], scrolled into view. */
    private fun PhSettingActivity.row(key: String): View {
        val list = fragment().listView
        // The preference adapter maps the key to its adapter position. Rows off screen have no
        // bound holder, hence the scroll and the wait.
        val position = (list.adapter as PreferenceGroup.PreferencePositionCallback).getPreferenceAdapterPosition(key)
        list.scrollToPosition(position)
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Dimensions come back in pixels for the configured xhdpi density, the same unit
     * TextView.textSize reports.
     */
    private fun dimen(id: Int) = app.resources.getDimension(id)

    private fun PhMainActivity.firstRow(): View {
        val list = findViewById<RecyclerView>(R.id.recycler_view)
        // The wait requires a bound holder that has a title view, so the list has loaded.
        waitUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.tv_day_list_item_title) != null }
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun listStyleChangedInSettingsIsAppliedToListRowsAndOtherSettingsAreStored() {
        insertDday(dday("Trip", DateTime().plusDays(10)))
        // The controller is kept so the main screen can be paused, stopped and later restarted
        // like a covered activity.
        val mainController = Robolectric.buildActivity(PhMainActivity::class.java).setup()
        val main = mainController.get()
        // With no style stored, the title uses step 5.
        assertEquals(dimen(R.dimen.preference_list_style_font_size_title_5),
            main.firstRow().findViewById<TextView>(R.id.tv_day_list_item_title).textSize)

        // The drawer's settings item only records the intent. The settings screen is built from it
        // so the result can be returned against this request.
        main.viewBinding.navView.menu.performIdentifierAction(R.id.nav_setting, 0)
        val request = shadowOf(main).nextStartedActivity
        mainController.pause().stop()
        val setting = Robolectric.buildActivity(PhSettingActivity::class.java, request).setup().get()
        // The summary is "v" followed by the installed versionName.
        assertEquals("v" + app.packageManager.getPackageInfo(app.packageName, 0).versionName,
            setting.fragment().findPreference<Preference>("key_info_version")!!.summary)

        // List item style: three sizes, one line, reset.
        var style = setting.row("key_list_item_style")
        // Step 10 for the title. The one-line toggle hides the preview's type view.
        style.findViewById<SeekBar>(R.id.seekbar_list_style_title_font_size).progress = 10
        style.findViewById<View>(R.id.ctv_list_style_date_type_one_line).performClick()
        assertEquals(View.GONE, style.findViewById<View>(R.id.tv_day_list_item_type).visibility)
        // Reset returns the title to step 5 and one-line to off. The -1 and true defaults make a
        // missing preference fail.
        style.findViewById<View>(R.id.btn_list_style_reset).performClick()
        assertEquals(5, PhRuntimeConfig.getIntPreference(setting, "list_style_font_title_size", -1))
        assertFalse(PhRuntimeConfig.getBooleanPreference(setting, "list_style_date_type_show_one_line", true))
        assertEquals(View.VISIBLE, style.findViewById<View>(R.id.tv_day_list_item_type).visibility)
        // The final style is title 10, date type 0, count 7, and one-line on.
        style.findViewById<SeekBar>(R.id.seekbar_list_style_title_font_size).progress = 10
        style.findViewById<SeekBar>(R.id.seekbar_list_style_date_type_font_size).progress = 0
        style.findViewById<SeekBar>(R.id.seekbar_list_style_count_font_size).progress = 7
        style.findViewById<View>(R.id.ctv_list_style_date_type_one_line).performClick()

        // Back to the list: its rows take the new style.
        val toolbar = setting.findViewById<Toolbar>(R.id.toolbar_setting)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertTrue(setting.isFinishing)
        // The result is handed back manually because the two activities were built separately.
        shadowOf(main).receiveResult(request, shadowOf(setting).resultCode, shadowOf(setting).resultIntent)
        // Restarting and resuming the main screen is what makes it apply the new style.
        mainController.restart().resume()
        waitUntil {
            main.firstRow().findViewById<TextView>(R.id.tv_day_list_item_title).textSize ==
                dimen(R.dimen.preference_list_style_font_size_title_10)
        }
        val row = main.firstRow()
        assertEquals(View.GONE, row.findViewById<View>(R.id.tv_day_list_item_type).visibility)
        // With one-line on, the type view is gone and the date text ends with " | " and the type
        // name.
        assertTrue(row.findViewById<TextView>(R.id.tv_day_list_item_date).text
            .endsWith(" | " + main.getString(PhDayType.DDAY.typeResId)))
        assertEquals(dimen(R.dimen.preference_list_style_font_size_date_type_0),
            row.findViewById<TextView>(R.id.tv_day_list_item_date).textSize)
        assertEquals(dimen(R.dimen.preference_list_style_font_size_count_7),
            row.findViewById<TextView>(R.id.tv_day_list_item_count).textSize)

        // A new settings screen shows the stored style.
        val again = Robolectric.buildActivity(PhSettingActivity::class.java).setup().get()
        style = again.row("key_list_item_style")
        // A new screen reads back the stored title step and one-line setting.
        assertEquals(10, style.findViewById<SeekBar>(R.id.seekbar_list_style_title_font_size).progress)
        assertEquals(View.GONE, style.findViewById<View>(R.id.tv_day_list_item_type).visibility)

        // Holiday set: the summary follows the device language until a set is chosen.
        assertEquals(again.getString(R.string.setting_calendar_holiday_united_states),
            again.fragment().findPreference<Preference>("key_calendar_holiday")!!.summary)
        again.row("key_calendar_holiday").performClick()
        waitUntil { again.supportFragmentManager.fragments.any { it is DialogFragment && it.dialog?.isShowing == true } }
        val choice = again.supportFragmentManager.fragments.first { it is DialogFragment }
        ((choice as DialogFragment).dialog as AlertDialog).listView.performItemClick(null, 1, 1)
        waitUntil { PhRuntimeConfig.getIntPreference(again, "calendar_holiday", -1) == 2 }
        assertEquals(again.getString(R.string.setting_calendar_holiday_korea),
            again.fragment().findPreference<Preference>("key_calendar_holiday")!!.summary)

        again.row("key_hide_status_bar_icon").performClick()
        assertTrue(PhRuntimeConfig.getBooleanPreference(again, "general_hide_status_bar_icon", false))

        again.row("key_info_license").performClick()
        val licence = shadowOf(again).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, licence.action)
        // The licence row opens the url_license string with ACTION_VIEW.
        assertEquals(again.getString(R.string.url_license), licence.dataString)

        // A third screen confirms the holiday choice was stored, not just shown.
        val third = Robolectric.buildActivity(PhSettingActivity::class.java).setup().get()
        assertEquals(again.getString(R.string.setting_calendar_holiday_korea),
            third.fragment().findPreference<Preference>("key_calendar_holiday")!!.summary)
    }

    /**
     * This opens the font dialog by tag and waits for it to show and for row 1 to be bound. Row 0
     * is the default font, and row 1 is the first font that can be downloaded.
     */
    private fun PhSettingActivity.fontRows(): RecyclerView {
        row("key_font").performClick()
        waitUntil { (supportFragmentManager.findFragmentByTag(PhFontListDialog.TAG) as? DialogFragment)?.dialog?.isShowing == true }
        val dialog = (supportFragmentManager.findFragmentByTag(PhFontListDialog.TAG) as DialogFragment).dialog!!
        val rows = dialog.findViewById<RecyclerView>(R.id.recycler_view_font_list)
        waitUntil { rows.findViewHolderForAdapterPosition(1) != null }
        return rows
    }

    /**
     * The custom font is cleared and the application's onCreate rerun, so font preferences are
     * read again as on a fresh start.
     */
    private fun restart() {
        forgetCustomFont()
        app.onCreate()
    }

    private fun shownFont(): android.graphics.Typeface? {
        val main = Robolectric.buildActivity(PhMainActivity::class.java).setup().get()
        // The list is empty here, so the blank text is the view whose typeface is read.
        waitUntil { main.findViewById<View>(R.id.tv_blank).isShown }
        return main.findViewById<TextView>(R.id.tv_blank).typeface
    }

    @Test
    fun fontDownloadedFromTheFontServerAppliesAfterRestartAndDefaultComesBack() {
        // The font URL property points to a local stub server that is started here.
        System.setProperty("dday.font.url", FontServer.start())
        val setting = Robolectric.buildActivity(PhSettingActivity::class.java).setup().get()
        var rows = setting.fontRows()
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val progress = rows.rootView.findViewById<ProgressBar>(R.id.font_progress)
        val fonts = File(setting.filesDir, PhFontListDialog.FONT_DIR_NAME)
        // The first click on row 1 downloads. The test waits for the file, the progress bar to
        // hide, and row 1 to be bound again.
        waitUntil {
            File(fonts, "DejaVuSans.ttf").exists() && progress.visibility == View.GONE &&
                rows.findViewHolderForAdapterPosition(1) != null
        }
        // The downloaded files must match the system DejaVu fonts byte for byte, which are what
        // the stub server is expected to serve.
        for (name in listOf("DejaVuSans.ttf", "DejaVuSans-Bold.ttf")) {
            assertArrayEquals(File("/usr/share/fonts/truetype/dejavu", name).readBytes(), File(fonts, name).readBytes())
        }

        // A second click on the downloaded row selects it. It stores the regular and bold file
        // names and shows the restart toast.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("DejaVuSans.ttf", PhRuntimeConfig.getStringPreference(setting, "current_font_regular", ""))
        assertEquals("DejaVuSans-Bold.ttf", PhRuntimeConfig.getStringPreference(setting, "current_font_bold", ""))
        assertEquals(setting.getString(R.string.font_restart), ShadowToast.getTextOfLatestToast())
        waitUntil { setting.supportFragmentManager.findFragmentByTag(PhFontListDialog.TAG) == null }

        restart()
        assertTrue(PhApplication.isCustomFont())
        val chosen = Typekit.getInstance().get(Typekit.Style.Normal)
        // After the restart the blank text uses exactly Typekit's normal typeface instance.
        assertSame(chosen, shownFont())

        rows = Robolectric.buildActivity(PhSettingActivity::class.java).setup().get().fontRows()
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Row 0 stores an empty regular-font name. The "x" default makes a missing preference fail
        // rather than pass.
        assertEquals("", PhRuntimeConfig.getStringPreference(setting, "current_font_regular", "x"))
        restart()
        assertFalse(PhApplication.isCustomFont())
        // After restarting again, the custom font is off and the typeface differs from the
        // downloaded one.
        assertNotSame(chosen, shownFont())
    }

    /** A font row reused for the default font shows its name, and reused again for a font, its preview. */
    @Test
    fun reusedFontRowShowsTheNameOrThePreview() {
        val rows = Robolectric.buildActivity(PhSettingActivity::class.java).setup().get().fontRows()
        val adapter = rows.adapter as PhFontListRecyclerViewAdapter
        val holder = rows.findViewHolderForAdapterPosition(1) as PhFontListItemHolder
        // The same holder is bound first for the default font and then for a downloaded one. The
        // test checks that each bind sets its own view rather than keeping the state of the
        // previous one.
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.tv_font_name).visibility)
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.iv_font_image).visibility)
    }

    @Test
    fun addScreenPreviewTakesTheListStyle() {
        // The count step is stored before the add screen is built, so its preview reads step 0 on
        // creation.
        PhRuntimeConfig.setIntPreference(app, "list_style_font_count_size", 0)
        val add = Robolectric.buildActivity(PhAddEditActivity::class.java).setup().get()
        waitUntil { add.findViewById<TextView>(R.id.tv_day_list_item_count).text.isNotEmpty() }
        assertEquals(dimen(R.dimen.preference_list_style_font_size_count_0),
            add.findViewById<TextView>(R.id.tv_day_list_item_count).textSize)
    }

    @Test
    fun styleStepsGrowStepByStepAndOutOfRangeStepsTakeTheDefault() {
        val date = TextView(app)
        val type = TextView(app)
        // The range adds one step below 0 and one above FONT_MAX, so each size kind is checked
        // just outside both ends.
        val steps = -1..PhListItemStyleUtils.FONT_MAX + 1
        // One TextView is reused for each kind, and only its size after each call is recorded.
        val title = steps.map { PhListItemStyleUtils.updateTitleFontSize(date, it); date.textSize }
        val dateType = steps.map {
            PhListItemStyleUtils.updateDateTypeFontSize(date, type, it)
            // The date-type step sizes the date and type views the same.
            assertEquals(date.textSize, type.textSize, 0f)
            date.textSize
        }
        val count = steps.map { PhListItemStyleUtils.updateCountFontSize(date, it); date.textSize }
        val defaults = listOf(R.dimen.preference_list_style_font_size_title_5,
            R.dimen.preference_list_style_font_size_date_type_5, R.dimen.preference_list_style_font_size_count_5)
        for ((sizes, default) in listOf(title, dateType, count).zip(defaults)) {
            // Sizes start at step −1, so inRange[k] is step k.
            val inRange = sizes.subList(1, sizes.size - 1)
            assertTrue(sizes.toString(), inRange.zipWithNext().all { (a, b) -> a < b })
            // Index FONT_SIZE_DEFAULT must give the step-5 dimension of each kind.
            val atDefault = inRange[PhListItemStyleUtils.FONT_SIZE_DEFAULT]
            assertEquals(dimen(default), atDefault, 0f)
            // Both out-of-range steps fall back to the default size.
            assertEquals(atDefault, sizes.first(), 0f)
            assertEquals(atDefault, sizes.last(), 0f)
        }
    }
}
