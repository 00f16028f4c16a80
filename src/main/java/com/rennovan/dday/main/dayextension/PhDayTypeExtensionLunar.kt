/*
 * Handles a yearly event fixed on a lunar date: the count is the days until the next solar day
 * that lunar date falls on, and the detail list pages one row per lunar year. Conversions both
 * ways go through PhLunarUtils. setDetailItemInit resets the year cursor. Each
 * increaseDetailItemList call appends MAX_LIST_COUNT + 1 rows and advances the cursor, so the next
 * call resumes at the following year.
 */
package com.rennovan.dday.main.dayextension

import android.content.res.Resources
import com.rennovan.dday.R
import com.rennovan.dday.main.detail.PhDetailItem
import com.rennovan.dday.utils.PhLunarUtils
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat

class PhDayTypeExtensionLunar(a_millis: Long): PhDayTypeExtension(a_millis) {

    private var indexYearInDetail = 0
    private var todayPosition = 0

    private fun getCount(): Int {
        val now = DateTime().withTimeAtStartOfDay().millis
        val nowLunar = PhLunarUtils.Solar2Lunar(now)
        // The event's lunar date moved into the current lunar year. If its solar day is already
        // past, the next lunar year's date is taken instead, so the absolute difference is the
        // days left, and 0 on the day itself.
        val dDayLunar =
            PhLunarUtils.Solar2Lunar(millis).plusYears(nowLunar.year - PhLunarUtils.Solar2Lunar(millis).year)

        val start =
            DateTime()
                .withTimeAtStartOfDay()
                .let { nowDate ->
                    PhLunarUtils.Lunar2Solar(dDayLunar)
                        .let {
                            if (nowDate > it) PhLunarUtils.Lunar2Solar(dDayLunar.plusYears(1))
                            else it
                        }
                }

        val end = DateTime().withTimeAtStartOfDay()
        return Days.daysBetween(start, end).days.let { if (it < 0) it * (-1) else it }
    }

    override fun setDetailItemInit(a_detailItemList: MutableList<PhDetailItem>) {

        super.setDetailItemInit(a_detailItemList)

        indexYearInDetail = 0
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
        val lunFmt = a_resources.getString(R.string.lunar_date_format_manually)
        val current = DateTime.now()

        var lunarStartDate = PhLunarUtils.Solar2Lunar(millis).plusYears(indexYearInDetail)

        // Only the very first row uses the stored solar date as it is; resumed calls convert the
        // lunar cursor.
        var next = if (indexYearInDetail == 0) DateTime(millis) else PhLunarUtils.Lunar2Solar(lunarStartDate)

        for (i in 0..DetailConstant.MAX_LIST_COUNT) {

            if (indexYearInDetail == 0)
                // This holds only on the first pass of the first call, so the today position is
                // the event's own first row.
                todayPosition = detailItemList!!.size

            // The first pass keeps the date set above, the stored solar date on the first call.
            // Later passes step one lunar year and convert it back to solar.
            if (i > 0) {
                lunarStartDate = lunarStartDate.plusYears(1)
                next = PhLunarUtils.Lunar2Solar(lunarStartDate)
            }

            detailItemList?.add(
                PhDetailItem(
                    String.format(lunFmt, lunarStartDate.year, lunarStartDate.month, lunarStartDate.day),
                    if (next > current)
                        R.color.detail_list_item_title
                    else
                        R.color.detail_list_item_title_past,
                    next.toString(fmt)
                )
            )

            // Counting every row puts lunarStartDate on the next call one year past this call's
            // last row.
            indexYearInDetail++
        }
    }

    override fun getDetailListTodayPosition(): Int {
        return todayPosition
    }
}
