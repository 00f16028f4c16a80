/*
 * Treats the event as repeating monthly on its day of the month: the count is the days until that
 * day comes round again, and the detail list pages one row per month. setDetailItemInit fixes the
 * month span between now and the event and the first row's offset from the current month. Each
 * increaseDetailItemList call then appends MAX_LIST_COUNT + 1 rows, labelled present, future or
 * past by that offset. It also records the current month's row for getDetailListTodayPosition.
 */
package com.rennovan.dday.main.dayextension

import android.content.res.Resources
import com.rennovan.dday.R
import com.rennovan.dday.main.detail.PhDetailItem
import org.joda.time.IllegalFieldValueException
import org.joda.time.LocalDate
import org.joda.time.Months
import org.joda.time.format.DateTimeFormat
import kotlin.math.abs

class PhDayTypeExtensionMonthly(a_millis: Long): PhDayTypeExtension(a_millis) {

    private var diffMonth = 0
    private var indexMonthInDetail = 0
    private var todayPosition = 0

    /**
     * Days until the day of the month next matches the event's. Event on the 5th, today the 28th
     * of a 30-day month: 5 + (30 - 28) = 7. A month too short for the event's day has it on its
     * last day, as the detail rows do.
     */
    private fun getCount(): Int {
        val start = LocalDate(millis)
        val end = LocalDate.now()

        return if (start.dayOfMonth > end.dayOfMonth) {
            // The event's day is clamped to this month's length: with the event on the 31st and
            // today the 28th of a 30-day month, the result is 30 - 28 = 2.
            minOf(start.dayOfMonth, end.dayOfMonth().maximumValue) - end.dayOfMonth
        } else if (start.dayOfMonth < end.dayOfMonth) {
            minOf(start.dayOfMonth, end.plusMonths(1).dayOfMonth().maximumValue) + (end.dayOfMonth().maximumValue - end.dayOfMonth)
        } else {
            0
        }
    }

    override fun setDetailItemInit(a_detailItemList: MutableList<PhDetailItem>) {

        super.setDetailItemInit(a_detailItemList)

        val diff = Months.monthsBetween(
            LocalDate.now().withDayOfMonth(1),
            LocalDate(millis).withDayOfMonth(1)
        ).months

        // diffMonth ends up as -diff in either branch, so each row's month equals the current
        // month plus indexMonthInDetail. An event four months ahead starts the list two months
        // back. An event three months ago starts at its own month, labelled past with 3.
        if (diff >= 0) {
            diffMonth = diff * (-1)
            indexMonthInDetail = -2
        } else {
            diffMonth = abs(diff)
            indexMonthInDetail = diff
        }
    }

    override fun getCountText(a_resources: Resources): String {

        val count = getCount()

        val pattern =
            if (count == 0) "D-Day"
            else "D-%d"

        return String.format(pattern, count)
    }

    override fun increaseDetailItemList(a_resources: Resources) {

        val fmt = DateTimeFormat.forPattern(a_resources.getString(R.string.dday_detail_format_date))

        var next = LocalDate(millis).plusMonths(diffMonth + indexMonthInDetail)

        val startDay = LocalDate(millis).dayOfMonth

        for (i in 0..DetailConstant.MAX_LIST_COUNT) {

            // plusMonths clamps to the month's length, so the event's day is put back whenever the
            // new month allows it. If it doesn't, the caught exception leaves the clamped last
            // day, so an event on the 31st shows on the last day of February.
            if (i > 0) {
                next = next.plusMonths(1)
                if (startDay - next.dayOfMonth != 0) {
                    try {
                        next = LocalDate(next.year, next.monthOfYear, startDay)
                    } catch (e: IllegalFieldValueException) {}
                }
            }

            detailItemList?.add(
                PhDetailItem(
                    when (indexMonthInDetail) {
                        0 -> a_resources.getString(R.string.date_type_monthly_present)
                        1 -> a_resources.getString(R.string.date_type_monthly_future_one)
                        else ->
                            if (indexMonthInDetail > 1)
                                String.format(a_resources.getString(R.string.date_type_monthly_future), indexMonthInDetail)
                            else
                                String.format(a_resources.getString(R.string.date_type_monthly_past), indexMonthInDetail * (-1))
                    },
                    if (indexMonthInDetail == 0) {
                        todayPosition = detailItemList!!.size
                        R.color.detail_list_item_title
                    } else {
                        if (indexMonthInDetail >= 0)
                            R.color.detail_list_item_title
                        else
                            R.color.detail_list_item_title_past
                    },
                    next.toString(fmt)
                )
            )

            indexMonthInDetail++
        }
    }

    override fun getDetailListTodayPosition(): Int {
        return todayPosition
    }
}
