/*
 * Counts days from a start date, with the start date itself as day 1. It builds a detail list of
 * milestone days (1, 10, 50, 100, then every 100), interleaved in date order with yearly
 * anniversary rows. The next day and year indexes live in fields, so each increaseDetailItemList
 * call continues where the last one stopped; setDetailItemInit resets both to 1. A today row is
 * inserted once, and getDetailListTodayPosition reports the position just after it.
 */
package com.rennovan.dday.main.dayextension

import android.content.res.Resources
import android.text.TextUtils

import com.rennovan.dday.R
import com.rennovan.dday.main.detail.PhDetailItem

import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.DateTimeFormat

/**
 * 1, 10, 50, 100 일 이후 100 일 단위의 일수와 매년 기념일을 상세 리스트로 표시한다.
 */
class PhDayTypeExtensionAnniversary(a_millis: Long) : PhDayTypeExtension(a_millis) {

    private var indexDayInDetail: Int = 0
    private var indexYearInDetail: Int = 0

    private var isToday: Boolean = false // 오늘 아이템 추가 여부
    private var todayPosition: Int = 0 // 오늘 항목 포지션

    private fun getCount(): Int {
        // 기념일 - 오늘
        val base = LocalDate(millis)
        val today = LocalDate.now()
        var count = Days.daysBetween(base, today).days

        // With the start day counted as day 1, a start date of today gives 0 + 1 = 1 and one 99
        // days ago gives 100, while a future date keeps its negative count, e.g. -3 for three days
        // ahead.
        if (count >= 0) {
            ++count
        }

        return count
    }

    override fun setDetailItemInit(a_detailItemList: MutableList<PhDetailItem>) {
        super.setDetailItemInit(a_detailItemList)
        indexDayInDetail = 1
        indexYearInDetail = 1
    }


    override fun getCountText(a_resources: Resources): String {
        // 기념일 - 오늘
        val count = getCount()
        // The count is never 0: past and current dates give 1 or more, and future dates give
        // negatives, which the past format prints as positive numbers.
        return if (count > 0) {
            // 이전
            String.format(a_resources.getString(R.string.date_type_anniversary_count_future), count)
        } else {
            // 이후
            // 양수로 바꿔서 출력
            String.format(a_resources.getString(R.string.date_type_anniversary_count_past), count*-1)
        }
    }

    override fun increaseDetailItemList(a_resources: Resources) {

        var loopCount = 0

        val dateFormat = DateTimeFormat.forPattern(a_resources.getString(R.string.dday_detail_format_date))
        val baseDate = LocalDate(millis)
        var currentYearStartDate = baseDate.plusYears(indexYearInDetail)
        val today = LocalDate.now()

        while (loopCount <= DetailConstant.MAX_LIST_COUNT) {

            val currentDate = baseDate.plusDays(indexDayInDetail - 1) // indexDayInDetail 1 부터 시작 0 day 는 없음

            val title: String
            val count: String
            val loopDate: LocalDate

            // A year row comes first whenever the next day row's date lies past the next
            // anniversary. With a start of 2020-01-01, day 400 is 2021-02-03, so the one-year row
            // dated 2021-01-01 is added before it.
            if (currentDate.compareTo(currentYearStartDate) > 0) {
                // n 년
                title = if (indexYearInDetail == 1) {
                    a_resources.getString(R.string.dday_count_one_year)
                } else {
                    String.format(a_resources.getString(R.string.dday_count_year), indexYearInDetail)
                }

                // Unlike day rows, year rows always show a count: negative while the anniversary
                // is ahead, positive once it has passed.
                count = String.format("D%d", Period(currentYearStartDate, today, PeriodType.days()).days)

                indexYearInDetail++
                loopDate = currentYearStartDate
                currentYearStartDate = baseDate.plusYears(indexYearInDetail)

                // 아래 증가 처리 후 같은 일수를 다시 검사
                indexDayInDetail -= DetailConstant.INCREASE_DAY

            } else {
                // n Day
                title = String.format(a_resources.getString(R.string.dday_count_day), indexDayInDetail)
                count = if (indexDayInDetail >= 10 && Period(currentDate, today, PeriodType.days()).days < 0) {
                    // 10 일 부터 표시
                    String.format("D%d", Period(currentDate, today, PeriodType.days()).days)
                } else {
                    ""
                }
                loopDate = currentDate
            }

            // Only the first row dated after today adds the today row. A row dated exactly today
            // marks it done without adding one, so todayPosition keeps its earlier value.
            if (!isToday) {
                if (loopDate.compareTo(today) > 0) {
                    detailItemList?.add(getTodayItem(a_resources))
                    todayPosition = detailItemList!!.size // 다음 index 를 가르켜야함.
                    isToday = true
                } else if (loopDate == today) {
                    isToday = true
                }
            }

            // A count is empty for the day-1 row and for day rows dated on or before today, and
            // those rows get the past title color.
            val item: PhDetailItem = if (TextUtils.isEmpty(count)) {
                val dateText = loopDate.toString(dateFormat)
                PhDetailItem(
                    title,
                    R.color.detail_list_item_title_past,
                    dateText
                )
            } else {
                val dateText = loopDate.toString(dateFormat)
                PhDetailItem(
                    title,
                    R.color.detail_list_item_title,
                    dateText,
                    count
                )
            }

            detailItemList?.add(item)

            when (indexDayInDetail) {
                1 -> indexDayInDetail = 10
                10 -> indexDayInDetail = 50
                50 -> indexDayInDetail = 100
                else -> indexDayInDetail += DetailConstant.INCREASE_DAY
            }

            loopCount++
        }

    }

    override fun getDetailListTodayPosition(): Int {
        return todayPosition
    }
}
