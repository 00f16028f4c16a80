/*
 * Counts days since or until an event date and pages a detail list of day-offset and anniversary
 * rows. getCountText builds its label from getCount. The list needs setDetailItemInit first, which
 * resets the day and year cursors. Each increaseDetailItemList call then appends MAX_LIST_COUNT +
 * 1 rows and leaves the cursors where the next call resumes. A today marker is inserted at most
 * once, before the first row dated after today, and its position is kept for
 * getDetailListTodayPosition.
 */
package com.rennovan.dday.main.dayextension

import android.content.res.Resources
import com.rennovan.dday.R
import com.rennovan.dday.main.detail.PhDetailItem
import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class PhDayTypeExtensionDday(a_millis: Long): PhDayTypeExtension(a_millis) {

    private var isToday = false
    private var indexDayInDetail = 0
    private var indexYearInDetail = 0
    private var todayPosition = 0

    /**
     * Positive after the event and negative before it: an event five days ago gives 5, and one in
     * three days gives -3.
     */
    private fun getCount(): Int {
        val start = LocalDate(millis)
        val end = LocalDate.now()
        return Days.daysBetween(start, end).days
    }

    override fun setDetailItemInit(a_detailItemList: MutableList<PhDetailItem>) {

        super.setDetailItemInit(a_detailItemList)

        // Starts the list well before the event. The step at the end of increaseDetailItemList
        // moves offsets of -100, -50 and -10 straight to -50, -10 and 0.
        indexDayInDetail = -1000
        indexYearInDetail = 1
    }

    override fun getCountText(a_resources: Resources): String {

        val count = getCount()
        // The negative case keeps the sign from %d, so -3 becomes D-3.
        val pattern =
            if (count > 0) "D+%d"
            else if (count == 0) "D-Day"
            else "D%d"

        return String.format(pattern, count)
    }

    override fun increaseDetailItemList(a_resources: Resources) {

        val fmt = DateTimeFormat.forPattern(a_resources.getString(R.string.dday_detail_format_date))
        val dday = LocalDate(millis)
        var nextYear = dday.plusYears(indexYearInDetail)
        var now = LocalDate.now()
        var current = dday

        for (i in 0..DetailConstant.MAX_LIST_COUNT) {

            val next = dday.plusDays(indexDayInDetail)

            val dayStr: String
            // Once the day offset passes the next anniversary, this pass emits the anniversary
            // instead. Subtracting INCREASE_DAY cancels the default step at the loop end, so the
            // skipped offset is tried again on the next pass.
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
                    when {
                        indexDayInDetail > 0 -> "D+${indexDayInDetail}"
                        indexDayInDetail < 0 -> "D${indexDayInDetail}"
                        else -> a_resources.getString(R.string.dday)
                    }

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
                    -100 -> -50
                    -50 -> -10
                    -10 -> 0
                    else -> indexDayInDetail + DetailConstant.INCREASE_DAY
                }
        }
    }

    override fun getDetailListTodayPosition(): Int {
        return todayPosition
    }
}
