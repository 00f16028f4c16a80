/*
 * Shows the time between an event and today as months and days, and pages a detail list of
 * day-number and anniversary rows, with the event day counted as day 1. getCountText works from a
 * year-month-day Period. The list needs setDetailItemInit to reset the day and year cursors. Each
 * increaseDetailItemList call then appends MAX_LIST_COUNT + 1 rows and leaves the cursors for the
 * next call. A today marker is inserted at most once, before the first row dated after today.
 */
package com.rennovan.dday.main.dayextension

import android.content.res.Resources
import com.rennovan.dday.R
import com.rennovan.dday.main.detail.PhDetailItem
import org.joda.time.LocalDate
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.DateTimeFormat

class PhDayTypeExtensionMonthCount(a_millis: Long): PhDayTypeExtension(a_millis) {

    private var isToday = false
    private var indexDayInDetail = 0
    private var indexYearInDetail = 0
    private var todayPosition = 0

    override fun setDetailItemInit(a_detailItemList: MutableList<PhDetailItem>) {

        super.setDetailItemInit(a_detailItemList)

        indexDayInDetail = 1
        indexYearInDetail = 1
    }

    override fun getCountText(a_resources: Resources): String {

        val start = LocalDate(millis)
        val end = LocalDate.now()
        var countDisplay = ""

        // The Period always runs from the earlier date to the later one; a future event only adds
        // the count-left suffix. For example, 1 year, 2 months and 3 days gives the 14-months
        // text, a space, then the 3-days text.
        val diff =
            if (start > end) {
                countDisplay = a_resources.getString(R.string.date_type_count_left)
                Period(end, start, PeriodType.yearMonthDay())
            } else {
                Period(start, end, PeriodType.yearMonthDay())
            }

        val month = diff.years * 12 + diff.months
        val day =
            if (month == 0 && diff.days == 0)
                diff.days + 1
            else
                diff.days
        var monthStr = ""
        val dayStr =
            if (day > 0)
                String.format(a_resources.getString(R.string.date_type_count_days), day)
            else
                ""

        if (month > 0)
            monthStr = String.format(a_resources.getString(R.string.date_type_count_months), month)

        return monthStr + (if (month > 0 && day > 0) " " + dayStr else dayStr) + countDisplay
    }

    override fun increaseDetailItemList(a_resources: Resources) {

        val fmt = DateTimeFormat.forPattern(a_resources.getString(R.string.dday_detail_format_date))
        val dday = LocalDate(millis)
        var nextYear = dday.plusYears(indexYearInDetail)
        val now = LocalDate.now()
        var current = dday

        for (i in 0..DetailConstant.MAX_LIST_COUNT) {

            // Minus one because the event day is day 1: index 10 falls nine days after the event.
            val next = dday.plusDays(indexDayInDetail - 1)
            val dayStr: String

            // Once past the next anniversary, this pass emits the anniversary row. Subtracting
            // INCREASE_DAY undoes the default step below, so the same day number is retried on the
            // next pass.
            if (next > nextYear) {

                dayStr =
                    if (indexYearInDetail == 1) a_resources.getString(R.string.dday_count_one_year)
                    else String.format(a_resources.getString(R.string.dday_count_year), indexYearInDetail)

                indexYearInDetail++
                current = nextYear
                nextYear = dday.plusYears(indexYearInDetail)
                indexDayInDetail -= DetailConstant.INCREASE_DAY
            } else {
                dayStr =
                    String.format(a_resources.getString(R.string.dday_count_day), indexDayInDetail)

                current = next
            }

            if (!isToday) {
                if (current > now) {
                    detailItemList?.add(getTodayItem(a_resources))
                    todayPosition = detailItemList!!.size
                    isToday = true
                } else if (current == now) {
                    isToday = true
                }
            }

            current?.let {
                detailItemList?.add(
                    PhDetailItem(
                        dayStr,
                        if (current > now)
                            R.color.detail_list_item_title
                        else
                            R.color.detail_list_item_title_past,
                        it.toString(fmt)
                    )
                )
            }

            indexDayInDetail =
                when (indexDayInDetail) {
                    1 -> 10
                    10 -> 50
                    50 -> 100
                    else -> indexDayInDetail + DetailConstant.INCREASE_DAY
                }
        }
    }

    override fun getDetailListTodayPosition(): Int {
        return todayPosition
    }
}
