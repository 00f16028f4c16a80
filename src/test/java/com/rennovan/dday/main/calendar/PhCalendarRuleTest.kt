package com.rennovan.dday.main.calendar

import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.dday.app
import com.rennovan.dday.dday
import com.rennovan.dday.main.calendar.dayitem.PhDayItem
import com.rennovan.dday.main.calendar.dayitem.PhDayItemAdapter
import com.rennovan.dday.main.dayextension.PhDayType
import com.rennovan.dday.setting.PhSettingActivity.PreferenceCalendarHoliday
import com.rennovan.dday.utils.PhLunarUtils
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rules under the calendar, checked against published Korean (KASI) and US dates: lunar
 * conversion, holiday lists, solar terms, customs and zodiac days, D-days placed in cells.
 */
@RunWith(RobolectricTestRunner::class)
class PhCalendarRuleTest {
    /** The cells of [year]/[month] as the month page builds them, the holiday set chosen first. */
    private fun month(year: Int, month: Int, holidaySet: Int = PreferenceCalendarHoliday.NONE): List<PhDayItem> {
        PhRuntimeConfig.setIntPreference(app, "calendar_holiday", holidaySet)
        return PhDayItemAdapter(app, true).run {
            setTimeInMillis(DateTime.now().withDate(year, month, 1).millis)
            updateHolidayList()
            dayItemList
        }
    }

    /** "month/day description" of every cell flagged as a holiday, leading and trailing days too. */
    private fun holidays(year: Int, month: Int, set: Int) =
        month(year, month, set).filter { it.isHoliday() }.map { "${it.month}/${it.day} ${it.holidayDesc}" }

    private fun lunar(year: Int, month: Int, day: Int) =
        PhLunarUtils.Solar2Lunar(DateTime(year, month, day, 12, 0).millis).let { "${it.year}.${it.month}.${it.day}" }

    private fun solar(year: Int, month: Int, day: Int) = PhLunarUtils.Lunar2Solar(year, month, day).toLocalDate()

    @Test
    fun lunarConversionFollowsTheKoreanCalendarIncludingALeapMonth() {
        assertEquals("2024.1.1", lunar(2024, 2, 10))
        // 2023 had a leap 2nd month, 22 March to 19 April
        assertEquals("2023.2.1", lunar(2023, 3, 22))
        assertEquals("2023.3.1", lunar(2023, 4, 20))
        assertEquals(LocalDate(2023, 2, 20), solar(2023, 2, 1))
        assertEquals(LocalDate(2023, 4, 20), solar(2023, 3, 1))
        // new moons just after midnight in Korea, before it in China
        assertEquals("2020.2.1", lunar(2020, 2, 24))
        assertEquals(LocalDate(2020, 2, 24), solar(2020, 2, 1))
        assertEquals("1958.1.1", lunar(1958, 2, 19))
        assertEquals(LocalDate(1958, 2, 19), solar(1958, 1, 1))
        assertEquals("2028.1.1", lunar(2028, 1, 27))
        assertEquals(LocalDate(2028, 1, 27), solar(2028, 1, 1))
        // the day before is the last of the year before
        assertEquals("1957.12.30", lunar(1958, 2, 18))
        assertEquals(LocalDate(1958, 2, 18), solar(1957, 12, 30))
        // 2017 had a leap 5th month, 24 June to 22 July; the 6th month began 23 July
        assertEquals("2017.6.1", lunar(2017, 7, 23))
        assertEquals(LocalDate(2017, 7, 23), solar(2017, 6, 1))
        assertEquals(LocalDate(2017, 5, 26), solar(2017, 5, 1))
    }

    @Test
    fun holidaySetsGiveKoreanAndUsHolidaysOnTheirDates() {
        // Seollal and Chuseok mark the day before and after too; the grids run into March and October
        assertEquals(listOf("2/9 null", "2/10 Seollal", "2/11 null", "3/1 Independence Movement Day"),
            holidays(2024, 2, PreferenceCalendarHoliday.KOREA))
        assertEquals(listOf("5/5 Children's Day", "5/6 Substitute holiday", "5/15 Buddha's Birthday", "6/6 Memorial Day"),
            holidays(2024, 5, PreferenceCalendarHoliday.KOREA))
        assertEquals(listOf("9/16 null", "9/17 Chuseok", "9/18 null", "10/3 National Foundation Day"),
            holidays(2024, 9, PreferenceCalendarHoliday.KOREA))
        // 2020: Buddha's Birthday on 30 April, among May's leading days, while the grid ends in a leap 4th month
        assertEquals(listOf("4/30 Buddha's Birthday"),
            holidays(2020, 5, PreferenceCalendarHoliday.KOREA).filter { it.contains("Buddha") })

        assertEquals(listOf("1/1 New Year's Day", "1/15 Martin Luther King Jr. Day"), holidays(2024, 1, PreferenceCalendarHoliday.USA))
        assertEquals(listOf("5/27 Memorial Day"), holidays(2024, 5, PreferenceCalendarHoliday.USA))
        assertEquals(listOf("9/2 Labor Day"), holidays(2024, 9, PreferenceCalendarHoliday.USA))
        assertEquals(listOf("11/11 Veterans Day", "11/28 Thanksgiving Day"), holidays(2024, 11, PreferenceCalendarHoliday.USA))
        // 4 July 2026 is a Saturday, observed on Friday 3 July
        assertEquals(listOf("7/3 Substitute holiday", "7/4 Independence Day"), holidays(2026, 7, PreferenceCalendarHoliday.USA))

        assertEquals(emptyList<String>(), holidays(2024, 12, PreferenceCalendarHoliday.NONE))
    }

    @Test
    fun solarTermsCustomsAndZodiacDaysFallOnTheir2024Dates() {
        val days = (1..12).flatMap { m -> month(2024, m).filter { it.month == m && it.type and 2 == 0 } }
        fun on(month: Int, day: Int) = days.first { it.month == month && it.day == day }
        val terms = days.filter { !it.jeolgi.isNullOrEmpty() }.associate { it.jeolgi to "${it.month}/${it.day}" }
        assertEquals("2/4", terms["입춘"])
        assertEquals("3/20", terms["춘분"])
        assertEquals("6/21", terms["하지"])
        assertEquals("8/7", terms["입추"])
        assertEquals("9/22", terms["추분"])
        assertEquals("12/21", terms["동지"])
        assertEquals("한식", on(4, 5).customs)
        assertEquals("단오", on(6, 10).customs)
        assertEquals(listOf("초복", "중복", "말복"), listOf(on(7, 15), on(7, 25), on(8, 14)).map { it.customs })
        assertEquals("갑자", on(1, 1).zodiac)
    }

    @Test
    fun ddaysLandInTheCellsOfTheirType() {
        fun dday(type: PhDayType, date: DateTime) = dday(type.name, date, type)
        val adapter = PhDayItemAdapter(app, false)
        adapter.setTimeInMillis(DateTime.now().withDate(2024, 4, 1).millis)
        // lunar 2/30 of 2023 (21 March 2023) recurs on lunar 2/30 of 2024, 8 April
        adapter.setDdayEntity(listOf(dday(PhDayType.LUNAR, DateTime(2023, 3, 21, 9, 0)),
            dday(PhDayType.ANNUALLY, DateTime(2019, 4, 20, 9, 0)), dday(PhDayType.MONTHLY, DateTime(2023, 1, 3, 9, 0)),
            dday(PhDayType.DDAY, DateTime(2024, 4, 15, 9, 0)), dday(PhDayType.DDAY, DateTime(2023, 4, 15, 9, 0))))
        val placed = adapter.dayItemList.filter { it.ddayEntityList.isNotEmpty() }
            .map { d -> "${d.month}/${d.day} " + d.ddayEntityList.joinToString { it.strTitle } }
        assertEquals(listOf("4/3 MONTHLY", "4/8 LUNAR", "4/15 DDAY", "4/20 ANNUALLY"), placed)
    }
}
