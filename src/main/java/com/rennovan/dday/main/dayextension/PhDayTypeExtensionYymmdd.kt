/*
 * Builds the count text and the detail list for a date counted in years, months and days.
 * getCountText turns the gap between the stored millis and today into a year/month/day string,
 * marking future dates as remaining and counting today as day one. increaseDetailItemList appends
 * milestone rows to the inherited detailItemList, mixing day-count milestones with yearly
 * anniversaries in date order and inserting one today row where the dates pass from past to
 * future. The index and today fields carry over between calls, and setDetailItemInit sets both
 * counters to one before the first append.
 */
package com.rennovan.dday.main.dayextension

import android.content.res.Resources

import com.rennovan.dday.R
import com.rennovan.dday.main.detail.PhDetailItem

import org.joda.time.LocalDate
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.DateTimeFormat

class PhDayTypeExtensionYymmdd(a_millis: Long) :
    PhDayTypeExtension(a_millis) {
    /**
     * Set once a row on or after today has been handled, so later calls never insert a second
     * today row.
     */
    private var isToday = false
    /**
     * Day milestone to show next; day N is the stored date plus N - 1 days, so day 1 is the date
     * itself.
     */
    private var indexDayInDetail = 0
    /**
     * Anniversary number to show next, compared against the pending day milestone to keep rows in
     * date order.
     */
    private var indexYearInDetail = 0
    /**
     * List size right after the today row was added, which is the index of the row that follows
     * it; stays 0 when a row lands exactly on today.
     */
    private var todayPosition = 0

    /**
     * Both counters restart at 1, so the first pass starts at day 1 and the first anniversary.
     */
    override fun setDetailItemInit(a_detailItemList: MutableList<PhDetailItem>) {
        super.setDetailItemInit(a_detailItemList)
        indexDayInDetail = 1
        indexYearInDetail = 1
    }

    /**
     * Each Period puts the earlier date first, so no field is negative; for today the zero period
     * becomes 1 day. Example: a date 1 year, 2 months and 3 days ahead gives the years, months and
     * days texts joined by single spaces, followed by the left text, while zero fields are
     * dropped.
     */
    override fun getCountText(a_resources: Resources): String {
        val day = LocalDate(millis)
        val today: LocalDate = LocalDate.now()

        var txtLeft = ""

        var year = 0
        var month = 0
        var days = 0

        when {
            day > today -> {
                txtLeft =
                    a_resources.getString(R.string.date_type_count_left)

                year =
                    Period(
                        today,
                        day,
                        PeriodType.yearMonthDay()
                    ).years
                month =
                    Period(
                        today,
                        day,
                        PeriodType.yearMonthDay()
                    ).months
                days =
                    Period(
                        today,
                        day,
                        PeriodType.yearMonthDay()
                    ).days
            }
            day == today -> {
                year =
                    Period(
                        day,
                        today,
                        PeriodType.yearMonthDay()
                    ).years
                month =
                    Period(
                        day,
                        today,
                        PeriodType.yearMonthDay()
                    ).months
                days =
                    Period(
                        day,
                        today,
                        PeriodType.yearMonthDay()
                    ).days

                // The day itself counts as the first day
                days++
            }
            else -> {
                year =
                    Period(
                        day,
                        today,
                        PeriodType.yearMonthDay()
                    ).years
                month =
                    Period(
                        day,
                        today,
                        PeriodType.yearMonthDay()
                    ).months
                days =
                    Period(
                        day,
                        today,
                        PeriodType.yearMonthDay()
                    ).days
            }
        }

        var txtDays = ""
        var txtMonths = ""
        var txtYears = ""

        // Days get a leading space only when a years or months text comes before them, so the
        // result never starts with a space.
        if (days > 0) {
            txtDays =
                if (month > 0 || year > 0) {
                    " ${String.format(
                        a_resources.getString(R.string.date_type_count_days),
                        days
                    )}"
                } else {
                    String.format(
                        a_resources.getString(R.string.date_type_count_days),
                        days
                    )
                }
        }

        if (month > 0) {
            txtMonths =
                if (year > 0) {
                    " ${String.format(
                        a_resources.getString(R.string.date_type_count_months),
                        month
                    )}"
                } else {
                    String.format(
                        a_resources.getString(R.string.date_type_count_months),
                        month
                    )
                }
        }

        if (year > 0) {
            txtYears =
                String.format(
                    a_resources.getString(R.string.date_type_count_years),
                    year
                )
        }

        // A past date exactly 2 years back yields only the years text, with no left suffix.
        return "$txtYears$txtMonths$txtDays$txtLeft"
    }

    /**
     * Each call appends MAX_LIST_COUNT + 1 milestone rows, since the do-while runs for count 0
     * through MAX_LIST_COUNT, plus a today row at most once across all calls.
     */
    override fun increaseDetailItemList(a_resources: Resources) {
        val dateTimeFormatter =
            DateTimeFormat.forPattern(
                a_resources.getString(R.string.dday_detail_format_date)
            )
        var current: LocalDate
        val day = LocalDate(millis)
        var nextYear: LocalDate = day.plusYears(indexYearInDetail)
        val today: LocalDate = LocalDate.now()
        var title: String
        var count = 0

        do {
            when {
                // When the pending day milestone falls after the next anniversary, the anniversary
                // row goes first and the day milestone waits.
                day.plusDays(indexDayInDetail - 1) > nextYear -> {
                    title =
                        if (indexYearInDetail == 1) {
                            a_resources.getString(R.string.dday_count_one_year)
                        } else {
                            String.format(
                                a_resources.getString(R.string.dday_count_year),
                                indexYearInDetail
                            )
                        }

                    current = nextYear
                    indexYearInDetail++
                    nextYear = day.plusYears(indexYearInDetail)

                    // Lowered by the amount the loop's last step adds, so the pending day
                    // milestone is compared again on the next pass instead of being skipped.
                    indexDayInDetail -=
                        DetailConstant.INCREASE_DAY
                }
                else -> {
                    title =
                        String.format(
                            a_resources.getString(R.string.dday_count_day),
                            indexDayInDetail
                        )
                    current = day.plusDays(indexDayInDetail - 1)
                }
            }

            // The first row dated after today gets a today row inserted before it; a row dated
            // exactly today takes that place instead.
            if (isToday.not()) {
                when {
                    current > today -> {
                        detailItemList?.add(getTodayItem(a_resources))
                        todayPosition = detailItemList!!.size
                        isToday = true
                    }
                    current == today -> {
                        isToday = true
                    }
                }
            }

            // A row dated today uses the past colour, as only strictly later dates count as
            // upcoming.
            val colorRes = if (current > today) {
                R.color.detail_list_item_title
            } else {
                R.color.detail_list_item_title_past
            }

            detailItemList?.add(
                PhDetailItem(
                    title,
                    colorRes,
                    current.toString(dateTimeFormatter)
                )
            )

            // Day milestones run 1, 10, 50, 100 and then grow by INCREASE_DAY each pass.
            indexDayInDetail =
                if (indexDayInDetail == 1) {
                    10
                } else if (indexDayInDetail == 10) {
                    50
                } else if (indexDayInDetail == 50) {
                    100
                } else {
                    indexDayInDetail +=
                        DetailConstant.INCREASE_DAY

                    indexDayInDetail
                }

            count++
        } while (count <= DetailConstant.MAX_LIST_COUNT)
    }

    override fun getDetailListTodayPosition(): Int = todayPosition
}
