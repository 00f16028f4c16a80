/*
 * Drives the main screen's month calendar under Robolectric with a Korean locale and a fixed
 * screen size. It covers opening the calendar from the drawer, paging months, jumping through the
 * date picker, and D-days shown in and opened from their cells. Each test writes its preferences
 * through PhRuntimeConfig before the activity starts. The private helpers run in a chain:
 * calendarWithExamOn inserts a D-day and waits for its title in today's cell,
 * deletedDdayCellOpensNothing removes it again, and descriptionGoesWhenTurnedOff turns one cell
 * description off and resumes the activity. Grids and cells come from shownGrid, cell and
 * cellTexts, which wait for a page with all 42 cells.
 */
package com.rennovan.dday.main.calendar

import android.app.AlertDialog
import android.view.View
import android.widget.DatePicker
import android.widget.GridView
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.dday.FreshSingletons
import com.rennovan.dday.R
import com.rennovan.dday.app
import com.rennovan.dday.dday
import com.rennovan.dday.insertDday
import com.rennovan.dday.main.PhMainActivity
import com.rennovan.dday.main.addedit.PhAddEditActivity
import com.rennovan.dday.main.calendar.dayitem.PhDayItem
import com.rennovan.dday.main.detail.PhDetailActivity
import com.rennovan.dday.main.list.settle
import com.rennovan.dday.main.list.startMain
import com.rennovan.dday.main.search.PhSearchActivity
import com.rennovan.dday.setting.PhSettingActivity
import com.rennovan.dday.repository
import com.rennovan.dday.waitUntil
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.LocalDate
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Jobs 16-18: the month calendar, jumping to a date, and D-days in the calendar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ko-rKR-w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhCalendarJobTest {
    @get:Rule
    val singletons = FreshSingletons()

    /**
     * Runs the delete on the io scheduler and blocks the test thread until the repository's
     * Observable emits its first item, so the test goes on only after the delete has answered.
     */
    private fun deleteDday(id: Int) = repository().deleteById(id).subscribeOn(Schedulers.io()).blockingFirst()

    /** A day of the shown month with no holiday, custom or solar term, so its cell shows the lunar date or zodiac day. */
    private fun plainDay(grid: GridView): PhDayItem = (0 until grid.count).map { grid.adapter.getItem(it) as PhDayItem }
        .first { it.type and 2 == 0 && it.jeolgi.isNullOrEmpty() && it.customs.isNullOrEmpty() && !it.isHoliday() }

    /** The main screen's calendar, once the new D-day "Exam" on [today] shows in its cell; with that D-day's id. */
    private fun calendarWithExamOn(today: DateTime): Triple<ActivityController<PhMainActivity>, GridView, Int> {
        val id = insertDday(dday("Exam", today))
        // setup() takes the activity through create, start and resume; visible() attaches its
        // window so the grid lays out child views that cellTexts can read.
        val controller = Robolectric.buildActivity(PhMainActivity::class.java).setup().visible()
        lateinit var grid: GridView
        // The D-day may reach the calendar after its first draw, so the grid is looked up again on
        // every try. The grid returned is then the one that showed Exam.
        waitUntil {
            grid = shownGrid(controller.get())
            cellTexts(grid, today.monthOfYear, today.dayOfMonth).contains("Exam")
        }
        return Triple(controller, grid, id)
    }

    /** A plain day's [text] shows in its cell until [key] is turned off in the settings and the calendar comes back. */
    private fun descriptionGoesWhenTurnedOff(controller: ActivityController<PhMainActivity>, grid: GridView, key: String,
                                             text: (PhDayItem) -> String?) {
        // Chosen from the current grid before the preference changes, so the same day is checked
        // before and after.
        val plain = plainDay(grid)
        // The !! fails the test at once if the chosen day has no such description, instead of
        // asserting on a null.
        assertTrue(cellTexts(grid, plain.month, plain.day).contains(text(plain)!!))
        PhRuntimeConfig.setBooleanPreference(app, key, false)
        // Pausing and resuming stands for leaving for the settings and coming back. The assertion
        // that follows expects this to redraw the cells, and settle() lets the queued layout run
        // first.
        controller.pause().resume()
        settle()
        // Reads the same grid object as before the resume, so the redrawn cells must live in that
        // view.
        assertFalse(cellTexts(grid, plain.month, plain.day).contains(text(plain)!!))
    }

    /** The cell of [id]'s D-day, [today], is empty once the D-day is deleted, and a tap on it opens nothing. */
    private fun deletedDdayCellOpensNothing(main: PhMainActivity, grid: GridView, id: Int, today: DateTime) {
        deleteDday(id)
        // The delete reaches the calendar asynchronously, so the cell is watched until Exam leaves
        // it before it is tapped.
        waitUntil { !cellTexts(grid, today.monthOfYear, today.dayOfMonth).contains("Exam") }
        cell(grid, today.monthOfYear, today.dayOfMonth).performClick()
        // nextStartedActivity returns and clears the oldest recorded start. The caller already
        // consumed the earlier tap's intent, so null here means this tap started nothing.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun drawerToggleShowsTheMonthWithLunarDatesHolidaysSolarTermsAndZodiac() {
        // Both settings are in place before startMain, so the first calendar page already uses the
        // Korean holidays and shows zodiac days.
        PhRuntimeConfig.setIntPreference(app, "calendar_holiday", PhSettingActivity.PreferenceCalendarHoliday.KOREA)
        PhRuntimeConfig.setBooleanPreference(app, "calendar_show_zodiac", true)
        val main = startMain()
        // Acts as a tap on the drawer's nav_view_type item, which swaps the content area to
        // PhCalendarFragment.
        main.viewBinding.navView.menu.performIdentifierAction(R.id.nav_view_type, 0)
        waitUntil { main.supportFragmentManager.findFragmentById(R.id.content_main) is PhCalendarFragment }
        // Opening the calendar stores false under main_fragment; the other tests set that value up
        // front to start straight on the calendar.
        assertFalse(PhRuntimeConfig.getBooleanPreference(app, "main_fragment", true))

        val today = LocalDate.now()
        assertEquals("${today.year}/${today.monthOfYear}", title(main))
        val todayCell = cellTexts(shownGrid(main), today.monthOfYear, today.dayOfMonth)
        assertEquals(today.dayOfMonth.toString(), todayCell[0])
        // The second text of today's cell is its lunar date, month.day with an optional leading L,
        // such as 3.14 or L4.2. The cell list is the failure message.
        assertTrue(todayCell.toString(), Regex("L?\\d{1,2}\\.\\d{1,2}").matches(todayCell[1]))

        // next up to January of next year, then prev once: December of this year
        repeat(13 - today.monthOfYear) { main.findViewById<View>(R.id.month_main_ib_next).performClick() }
        // For example, in March next is pressed 13 - 3 = 10 times, April through January, so the
        // title reads next year's January.
        assertEquals("${today.year + 1}/1", title(main))
        main.findViewById<View>(R.id.month_main_ib_prev).performClick()
        assertEquals("${today.year}/12", title(main))

        // The page changed, so the grid is fetched again instead of reusing the one from today's
        // month.
        val grid = shownGrid(main)
        assertTrue(cellTexts(grid, 12, 25).contains("Christmas Day"))
        // winter solstice falls on 21 or 22 December
        assertEquals(1, (21..22).count { cellTexts(grid, 12, it).contains("동지") })
        // 2000-01-01 was a 무오 day, 54th of the sixty-day cycle
        val cycle = Math.floorMod(54 + Days.daysBetween(LocalDate(2000, 1, 1), LocalDate(today.year, 12, 1)).days, 60)
        // floorMod keeps the index in 0..59. The stem is taken by index mod 10 and the branch by
        // index mod 12; for example, index 54 gives stem 4 and branch 6.
        val zodiac = app.resources.getStringArray(R.array.cheongan)[cycle % 10] +
            app.resources.getStringArray(R.array.jiji)[cycle % 12]
        assertTrue(cellTexts(grid, 12, 1).contains(zodiac))
    }

    @Test
    fun monthTitleOpensThePickerThatJumpsToASolarOrLunarDate() {
        // With main_fragment false the main screen opens on the calendar, so the month title is
        // there to tap.
        PhRuntimeConfig.setBooleanPreference(app, "main_fragment", false)
        val main = startMain()
        val nextYear = LocalDate.now().year + 1

        fun pick(year: Int, month0: Int, day: Int, lunarOrSolar: Int) {
            main.findViewById<View>(R.id.month_ll_day).performClick()
            lateinit var dialog: AlertDialog
            waitUntil {
                // The dialog fragment and its AlertDialog are created after the tap, so this waits
                // until the dialog shows and keeps it.
                val picker = main.supportFragmentManager.findFragmentByTag("CALENDAR_DATE_PICK") as DialogFragment?
                (picker?.dialog as AlertDialog?)?.also { dialog = it }?.isShowing == true
            }
            // DatePicker months are zero-based, so the callers' 0 means January.
            dialog.findViewById<DatePicker>(R.id.dp_date).updateDate(year, month0, day)
            // The checked radio button tells the picker whether the chosen date is solar or lunar.
            dialog.findViewById<RadioGroup>(R.id.rg_lunar).check(lunarOrSolar)
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // The next pick opens only once this dialog is gone, so the fragment found by tag is
            // always a new one.
            waitUntil { main.supportFragmentManager.findFragmentByTag("CALENDAR_DATE_PICK") == null }
        }

        pick(nextYear, 0, 1, R.id.rb_solar)
        assertEquals("$nextYear/1", title(main))
        // lunar 2024-01-01 (Seollal) was 10 February 2024
        pick(2024, 0, 1, R.id.rb_lunar)
        assertEquals("2024/2", title(main))
        val seollal = cellTexts(shownGrid(main), 2, 10)
        assertTrue(seollal.toString(), seollal.contains("1.1"))
    }

    @Test
    fun ddayShowsInItsCellAndTheCalendarMenuAddsSearchesAndReturnsToToday() {
        PhRuntimeConfig.setBooleanPreference(app, "main_fragment", false)
        // BIG theme here; the other D-day test keeps the default theme, so both cell layouts are
        // tapped.
        PhRuntimeConfig.setIntPreference(app, "calendar_theme", PhSettingActivity.PreferenceCalendarTheme.BIG)
        val today = DateTime.now()
        val (controller, grid, id) = calendarWithExamOn(today)
        val main = controller.get()
        cell(grid, today.monthOfYear, today.dayOfMonth).performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(PhDetailActivity::class.java.name, detail.component?.className)
        // -1 is the fallback, so a missing cursor_id fails instead of matching.
        assertEquals(id, detail.getIntExtra("cursor_id", -1))
        deletedDdayCellOpensNothing(main, grid, id, today)

        // Lunar dates turned off in the settings: back on the calendar, no cell keeps one.
        descriptionGoesWhenTurnedOff(controller, grid, "calendar_show_lunar") { it.lunarDay }

        // Each nextStartedActivity read takes one started intent, so every assertion sees only the
        // menu item clicked just before it.
        shadowOf(main).clickMenuItem(R.id.action_insert)
        assertEquals(PhAddEditActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        shadowOf(main).clickMenuItem(R.id.action_search)
        assertEquals(PhSearchActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        main.findViewById<View>(R.id.month_main_ib_next).performClick()
        main.findViewById<View>(R.id.month_main_ib_next).performClick()
        // Two months ahead, the today action must bring the title back to today's year and month.
        shadowOf(main).clickMenuItem(R.id.action_today)
        assertEquals("${today.year}/${today.monthOfYear}", title(main))
    }

    @Test
    fun smallThemeCellOpensItsOnlyDdayAndForgetsTheTapAndZodiacDayOnceGone() {
        PhRuntimeConfig.setBooleanPreference(app, "main_fragment", false)
        PhRuntimeConfig.setBooleanPreference(app, "calendar_show_zodiac", true)
        val today = DateTime.now()
        val (controller, grid, id) = calendarWithExamOn(today)
        val main = controller.get()
        // With one D-day in the cell, the tap opens that D-day's detail directly.
        cell(grid, today.monthOfYear, today.dayOfMonth).performClick()
        assertEquals(id, shadowOf(main).nextStartedActivity.getIntExtra("cursor_id", -1))
        deletedDdayCellOpensNothing(main, grid, id, today)

        // Zodiac days turned off in the settings: back on the calendar, no cell keeps one.
        descriptionGoesWhenTurnedOff(controller, grid, "calendar_show_zodiac") { it.zodiac }
    }
}
