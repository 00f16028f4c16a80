/*
 * Treats the start date as a yearly recurring date. The count is the number of days to the next
 * occurrence, and the detail list has one row per year, labelled relative to the current year.
 * setDetailItemInit picks the first row's year, and increaseDetailItemList appends 26 consecutive
 * years per call from indexYearInDetail, which persists between calls. The current-year row sets
 * the today position.
 */
package com.rennovan.dday.main.dayextension

import android.content.res.Resources

import com.rennovan.dday.R
import com.rennovan.dday.main.detail.PhDetailItem

import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

class PhDayTypeExtensionAnnually(a_millis: Long) : PhDayTypeExtension(a_millis) {

    private var indexYearInDetail: Int = 0
    private var diffYear = 0

    private var todayPosition: Int = 0 // 오늘 항목 포지션

    private fun getCount(): Int {
        // 매년 D-day(생일, 입학일, 입사일 등)
        val base = LocalDate(millis)
        val today = LocalDate.now()
        // This year's date, or next year's once it has passed. plusYears keeps Feb 29 as Feb 28
        // in other years, as the detail rows do. The result is 0 on the day and negative otherwise.
        var next = base.plusYears(today.year - base.year)
        if (next < today) {
            next = base.plusYears(today.year - base.year + 1)
        }

        // Example: with a start of 1990-03-15 and today 2024-06-01, 2024-03-15 has passed, so next
        // is 2025-03-15 and the result is -287, shown as D-287.
        return Days.daysBetween(next, today).days
    }

    override fun setDetailItemInit(a_detailItemList: MutableList<PhDetailItem>) {
        super.setDetailItemInit(a_detailItemList)

        val baseDate = LocalDate(millis)
        val today = LocalDate.now()

        // In both branches this.diffYear ends up as today's year minus the start year, so a row's
        // year is the current year plus indexYearInDetail. A start in this or a later year begins
        // two years before the current year. An earlier start begins at the start year, e.g. 2000
        // with today in 2024 gives index -24.
        val diffYear = baseDate.year - today.year

        when {
            diffYear >= 0 -> {
                // 미래
                this.diffYear = diffYear * -1
                indexYearInDetail = -2
            }
            else -> {
                // 과거
                this.diffYear = Math.abs(diffYear)
                indexYearInDetail = diffYear
            }
        }
    }

    override fun getCountText(a_resources: Resources): String {
        val count = getCount()
        return if (count == 0) {
            String.format("D-Day")
        } else {
            String.format("D%d", count)
        }
    }

    override fun increaseDetailItemList(a_resources: Resources) {
        var loopCount = 0

        val dateFormat = DateTimeFormat.forPattern(a_resources.getString(R.string.dday_detail_format_date))
        var baseDate = LocalDate(millis).plusYears(diffYear + this.indexYearInDetail)

        do {

            // 다음 연도
            if (loopCount > 0) {
                baseDate = LocalDate(millis).plusYears(diffYear + this.indexYearInDetail)
            }

            val title: String

            when {
                indexYearInDetail == 0 -> title = a_resources.getString(R.string.date_type_annually_years_present)
                indexYearInDetail == -1 -> title = a_resources.getString(R.string.date_type_annually_years_past_one)
                indexYearInDetail == 1 -> title = a_resources.getString(R.string.date_type_annually_years_future_one)
                indexYearInDetail > 1 -> title = String.format(a_resources.getString(R.string.date_type_annually_years_future), indexYearInDetail) + ""
                else -> title = String.format(a_resources.getString(R.string.date_type_annually_years_past), indexYearInDetail * -1) + ""
            }

            // The position is taken before the add, so it is the index of the current-year row;
            // with the 2000 start above and an empty list it is 24.
            if (indexYearInDetail == 0) {
                todayPosition = detailItemList!!.size // index
            }

            val item: PhDetailItem
            val dateText = baseDate.toString(dateFormat)
            val titleColor: Int = if (indexYearInDetail >= 0) R.color.detail_list_item_title else R.color.detail_list_item_title_past
            item = PhDetailItem(
                title,
                titleColor,
                dateText
            )

            detailItemList?.add(item)
            indexYearInDetail++

            loopCount++
        } while (loopCount <= DetailConstant.MAX_LIST_COUNT)

    }

    override fun getDetailListTodayPosition(): Int {
        return todayPosition
    }
}
