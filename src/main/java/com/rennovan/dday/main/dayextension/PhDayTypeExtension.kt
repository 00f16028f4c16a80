/*
 * Base for the per-type calculators: it holds the target time in milliseconds and the detail list
 * shared with the caller, which subclasses fill. setDetailItemInit must run before
 * increaseDetailItemList, because until then detailItemList is null, so the subclasses' ?. adds do
 * nothing and their !! size reads throw.
 */
package com.rennovan.dday.main.dayextension

import android.content.res.Resources

import com.rennovan.dday.R
import com.rennovan.dday.main.detail.PhDetailItem

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

abstract class PhDayTypeExtension(a_millis: Long) {
    protected var millis: Long = a_millis

    protected var detailItemList: MutableList<PhDetailItem>? = null

    /**
     * 카운트 표시 텍스트
     */
    abstract fun getCountText(a_resources: Resources): String

    /**
     * 상세 리스트 증가
     */
    abstract fun increaseDetailItemList(a_resources: Resources)

    /**
     *  오늘 항목 포지션
     */
    abstract fun getDetailListTodayPosition(): Int

    /**
     * 상세 리스트 최초 등록
     */
    open fun setDetailItemInit(a_detailItemList: MutableList<PhDetailItem>) {
        this.detailItemList = a_detailItemList
    }

    /**
     * MAX_LIST_COUNT bounds the subclass loops, which run from 0 through 25 inclusive and so add
     * 26 dated rows per call.
     */
    interface DetailConstant {
        companion object {
            val YEAR_DAY = 365
            val INCREASE_DAY = 100
            val MAX_LIST_COUNT = 25
        }
    }

    protected fun getTodayItem(a_resources: Resources): PhDetailItem {
        val dateFormat = DateTimeFormat.forPattern(a_resources.getString(R.string.dday_detail_format_date))
        val dateText = DateTime().toString(dateFormat)

        return PhDetailItem(
            a_resources.getString(R.string.today),
            R.color.detail_list_item_title,
            dateText
        )
    }
}
