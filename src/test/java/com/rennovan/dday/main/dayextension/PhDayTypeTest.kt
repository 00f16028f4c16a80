/*
 * Checks each PhDayType's count text and detail milestone list, both through
 * PhDayType.getExtension and through the list and detail screens. Expected strings are built from
 * LocalDate.now(), so they hold on any run date. The direct checks use count for the count text of
 * a date at the start of its day. They use rows to seed a detail list, load some pages and read
 * where today sits. The screen test inserts one D-day of each type dated today, reads each list
 * row, then opens the detail its tap starts.
 */
package com.rennovan.dday.main.dayextension

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennovan.dday.FreshSingletons
import com.rennovan.dday.R
import com.rennovan.dday.app
import com.rennovan.dday.dday
import com.rennovan.dday.insertDday
import com.rennovan.dday.main.dayextension.PhDayType.ANNIVERSARY
import com.rennovan.dday.main.dayextension.PhDayType.ANNUALLY
import com.rennovan.dday.main.dayextension.PhDayType.DDAY
import com.rennovan.dday.main.dayextension.PhDayType.LUNAR
import com.rennovan.dday.main.dayextension.PhDayType.MONTHLY
import com.rennovan.dday.main.dayextension.PhDayType.MONTH_COUNT
import com.rennovan.dday.main.dayextension.PhDayType.YYMMDD
import com.rennovan.dday.main.detail.PhDetailActivity
import com.rennovan.dday.main.detail.PhDetailItem
import com.rennovan.dday.main.list.listTitles
import com.rennovan.dday.main.list.rows
import com.rennovan.dday.main.list.settle
import com.rennovan.dday.main.list.startMain
import com.rennovan.dday.main.list.text
import com.ibm.icu.util.ChineseCalendar
import com.rennovan.dday.utils.PhLunarUtils
import org.joda.time.Days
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
class PhDayTypeTest {
    private val res get() = app.resources
    private val today = LocalDate.now()
    private val fmt = DateTimeFormat.forPattern("yyyy.MM.dd EEE")

    @get:Rule
    val singletons = FreshSingletons()

    /**
     * Start of that day in the default time zone, so every extension counts from midnight.
     */
    private fun millis(date: LocalDate) = date.toDateTimeAtStartOfDay().millis

    private fun count(type: PhDayType, date: LocalDate) = PhDayType.getExtension(type, millis(date)).getCountText(res)

    /** The detail rows after [pages] loads, and the position the detail scrolls to. */
    private fun rows(type: PhDayType, date: LocalDate, pages: Int = 1): Pair<List<PhDetailItem>, Int> {
        // setDetailItemInit hands the list to the extension, and each increaseDetailItemList call
        // appends a page to it. One page holds 26 rows (0..25) and two pages reach index 27.
        val items = ArrayList<PhDetailItem>()
        val extension = PhDayType.getExtension(type, millis(date))
        extension.setDetailItemInit(items)
        repeat(pages) { extension.increaseDetailItemList(res) }
        return items to extension.getDetailListTodayPosition()
    }

    /**
     * Zero days reads D-Day. It is used only for dates on or after today, since a past date would
     * give a double minus.
     */
    private fun daysTo(date: LocalDate) = Days.daysBetween(today, date).days.let { if (it == 0) "D-Day" else "D-$it" }

    private fun lunarText(date: PhLunarUtils.LunarDate) = "${date.year}.${date.month}.${date.day} (lunar)"

    @Test
    fun everyTypeShowsItsCountInTheListAndItsMilestonesInTheDetail() {
        // Count text and first detail row of a D-day dated today.
        val expected = mapOf(
            DDAY to listOf("D-Day", "D-1000"),
            ANNIVERSARY to listOf("Day 1", "1 days"),
            MONTH_COUNT to listOf("1 days", "1 days"),
            YYMMDD to listOf("1 days", "1 days"),
            ANNUALLY to listOf("D-Day", "2 years ago"),
            MONTHLY to listOf("D-Day", "2 months ago"),
            LUNAR to listOf("D-Day", lunarText(PhLunarUtils.Solar2Lunar(millis(today)))))
        // Each D-day is titled with its type's name, so valueOf can map a list row back to its
        // type; the map lists seven types and the wait expects seven rows.
        PhDayType.values().forEach { insertDday(dday(it.name, today.toDateTimeAtStartOfDay(), it)) }
        val main = startMain()
        settle { main.listTitles().size == 7 }

        // The last laid-out row is left out; every row before it is one D-day.
        main.findViewById<RecyclerView>(R.id.recycler_view).rows().dropLast(1).forEach { row ->
            val type = PhDayType.valueOf(row.text(R.id.tv_day_list_item_title))
            assertEquals(res.getString(type.typeResId), row.text(R.id.tv_day_list_item_type))
            assertEquals(type.name, expected[type]!![0], row.text(R.id.tv_day_list_item_count))
            row.performClick()
            // Builds the detail from the intent the row tap recorded, as the system would start
            // it.
            val detail = Robolectric.buildActivity(PhDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().visible().get()
            // The detail loads asynchronously, so this waits until its count matches the list's
            // count for the same type.
            settle { detail.findViewById<TextView>(R.id.tv_detail_vista_count).text.toString() == expected[type]!![0] }
            val firstRow = detail.findViewById<RecyclerView>(R.id.recycler_view).rows(1000)[0]
            assertEquals(type.name, expected[type]!![1], firstRow.text(R.id.tv_detail_vista_main_title))
        }
    }

    @Test
    fun onceTypesCountSinceAPastAndUntilAFutureDate() {
        // Start of the month 14 months back. On the 15th, for example, rest is " 14 days", so
        // MONTH_COUNT reads "14 months 14 days"; on the 1st rest is empty.
        val past = today.minusYears(1).minusMonths(2).withDayOfMonth(1)
        val days = Days.daysBetween(past, today).days
        val rest = if (today.dayOfMonth > 1) " ${today.dayOfMonth - 1} days" else ""
        assertEquals("D+$days", count(DDAY, past))
        // ANNIVERSARY counts the date itself as Day 1, hence days + 1.
        assertEquals("Day ${days + 1}", count(ANNIVERSARY, past))
        assertEquals("14 months$rest", count(MONTH_COUNT, past))
        assertEquals("1 years 2 months$rest", count(YYMMDD, past))

        val future = today.plusDays(10)
        assertEquals("D-10", count(DDAY, future))
        assertEquals("10 days to go", count(ANNIVERSARY, future))
        assertEquals("10 days left", count(MONTH_COUNT, future))
        assertEquals("10 days left", count(YYMMDD, future))
    }

    @Test
    fun onceTypesListMilestonesAroundTodayAndPageOn() {
        val date = today.minusDays(3)
        val (dday, ddayToday) = rows(DDAY, date, pages = 2)
        // The DDAY list starts with countdown rows (D-1000 first, as the screen test shows), so
        // the date's own D-Day row is at index 12 and Today follows it.
        assertEquals(listOf("D-Day", "Today", "D+100"), dday.subList(12, 15).map { it.title })
        assertEquals(listOf(date, today, date.plusDays(100)).map { it.toString(fmt) }, dday.subList(12, 15).map { it.date })
        assertEquals(14, ddayToday)
        // The second page carries the list on to D+1100 at index 27.
        assertEquals("D+1100", dday[27].title)

        for (type in listOf(ANNIVERSARY, MONTH_COUNT, YYMMDD)) {
            val (items, todayAt) = rows(type, date, pages = 2)
            assertEquals(type.name, listOf("1 days", "Today", "10 days", "50 days", "100 days", "200 days", "300 days", "1 year", "400 days"),
                items.take(9).map { it.title })
            // Day 1 is the date itself, so "10 days" falls on date + 9 and "400 days" on date +
            // 399; "1 year" is date + 1 year, at index 7.
            assertEquals(type.name, listOf(date, today, date.plusDays(9), date.plusYears(1), date.plusDays(399)).map { it.toString(fmt) },
                listOf(0, 1, 2, 7, 8).map { items[it].date })
            assertEquals(type.name, 2, todayAt)
            assertEquals(type.name, "1900 days", items[27].title)
        }
        // The "10 days" row falls on date + 9, which is today + 6, hence D-6.
        assertEquals("D-6", rows(ANNIVERSARY, date).first[2].anniversaryDday)
    }

    @Test
    fun annuallyCountsToTheNextYearlyDateAndListsEveryYearLeapDaysIncluded() {
        fun next(base: LocalDate) = base.plusYears(today.year - base.year).let {
            if (it < today) base.plusYears(today.year - base.year + 1) else it
        }
        // The latest 29 February in the four years before this one.
        val leapDay = LocalDate((today.year - 1 downTo today.year - 4).first { LocalDate(it, 1, 1).year().isLeap }, 2, 29)
        // Bases two or three years back, one just ahead of today's date last year, and a leap day,
        // which counts to 28 February in common years.
        for (base in listOf(today.minusYears(3), today.minusYears(2).minusDays(10), today.minusYears(1).plusDays(5), leapDay)) {
            assertEquals(base.toString(), daysTo(next(base)), count(ANNUALLY, base))
        }

        val (items, todayAt) = rows(ANNUALLY, leapDay)
        // One page gives 26 rows, one per year from the leap day; plusYears puts the common years
        // on 28 February.
        assertEquals((0..25).map { leapDay.plusYears(it).toString(fmt) }, items.map { it.date })
        assertEquals("This year", items[todayAt].title)
        // Row n is n years after the base, so today's row is the one whose year is this year.
        assertEquals(today.year, leapDay.plusYears(todayAt).year)
    }

    @Test
    fun monthlyCountsToTheNextDayOfTheMonthAndKeepsTheMonthEnd() {
        // Clamps the day to the month's length, so 31 falls on the 30th or on the last day of
        // February.
        fun inMonth(day: Int, month: LocalDate) = month.withDayOfMonth(minOf(day, month.dayOfMonth().maximumValue))
        // This month's date, or next month's once it has passed.
        fun next(day: Int) = inMonth(day, today).let { if (it < today) inMonth(day, today.withDayOfMonth(1).plusMonths(1)) else it }
        // The first month from this one that ends on the 31st, so the base day is 31 and every
        // shorter month clamps it.
        val monthEnd = (0..11).map { today.plusMonths(it).dayOfMonth().withMaximumValue() }.first { it.dayOfMonth == 31 }
        for (base in listOf(today.minusMonths(3), today.minusMonths(3).minusDays(1), today.plusDays(5), monthEnd)) {
            assertEquals(base.toString(), daysTo(next(base.dayOfMonth)), count(MONTHLY, base))
        }

        val (items, todayAt) = rows(MONTHLY, monthEnd)
        // The list begins two months before today's month, which puts this month at index 2.
        val first = today.withDayOfMonth(1).minusMonths(2)
        assertEquals((0..25).map { inMonth(31, first.plusMonths(it)).toString(fmt) }, items.map { it.date })
        assertEquals(2, todayAt)
        assertEquals("This month", items[todayAt].title)
    }

    @Test
    fun lunarCountsToTheComingLunarDateAndPagesOnYearByYear() {
        // A day in a lunar leap month has no plain lunar date: take the first day 5 + 30n days on
        // that is not in one.
        val days = generateSequence(5) { it + 30 }.first {
            // IS_LEAP_MONTH is non-zero inside a lunar leap month; tries 5, 35, 65, ... days ahead
            // until one falls outside a leap month.
            ChineseCalendar().apply { timeInMillis = millis(today.plusDays(it)) }.get(ChineseCalendar.IS_LEAP_MONTH) == 0
        }
        val date = today.plusDays(days)
        assertEquals("D-$days", count(LUNAR, date))

        val lunar = PhLunarUtils.Solar2Lunar(millis(date))
        // Two pages so that indexes 25, 26 and 27 cover both sides of the page edge.
        val (items, _) = rows(LUNAR, date, pages = 2)
        assertEquals(date.toString(fmt), items[0].date)
        for (year in listOf(1, 25, 26, 27)) {
            val next = lunar.plusYears(year)
            // Row n is the same lunar date n years on, titled in lunar form and dated by its solar
            // conversion.
            assertEquals(lunarText(next), items[year].title)
            assertEquals("$year", PhLunarUtils.Lunar2Solar(next).toString(fmt), items[year].date)
        }
    }
}
