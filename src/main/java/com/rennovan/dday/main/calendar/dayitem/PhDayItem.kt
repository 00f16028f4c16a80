/*
 * Holds one calendar cell's date, a bit set of PhDayItemType flags and its display texts, and
 * derives colours from them. Each text colour getter returns an ARGB colour int rather than a
 * resource id. It picks a base colour from the holiday and weekday bits, then passes it through
 * PhUtils.adjustAlpha with DAY_REST_ALPHA when REST_DAY is set. bgResourceId is the only getter
 * that yields a drawable resource.
 */
package com.rennovan.dday.main.calendar.dayitem

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.rennovan.baseframe.utils.PhUtils
import com.rennovan.dday.R
import com.rennovan.dday.database.entity.PhDdayEntity
import org.apache.commons.lang3.StringUtils

/**
 * 캘린더 계산 결과값 item.
 */
class PhDayItem {
    private val DAY_REST_ALPHA = 0.3f

    var year = 0
        private set
    var month = 0
        private set
    var day = 0
        private set
    /**
     * Flags are only ORed in by addType and stripped by clearHolidayTypeAndText.
     */
    var type = 0
        private set
    var isToday = false
    var holidayDesc: String? = null
    var jeolgi: String? = null
    var lunarDay: String? = null
    var solarDay: String? = null
    var zodiac: String? = null
    var customs: String? = null

    var ddayEntityList = ArrayList<PhDdayEntity>()
    var isWithoutGhost = false

    val bgResourceId: Int
        get() = if (isToday) R.drawable.shape_calendar_today else R.drawable.shpae_calendar_day

    val solarTextColorId: Int
        get() {
            var color = Color.BLACK
            // 공휴일
            if (isHoliday()) {
                color = Color.RED
            } else { // 요일
                // WEEK_DAY is tested first, so a type with both WEEK_DAY and SAT_DAY (0x5) stays
                // black.
                if (type and PhDayItemType.WEEK_DAY == PhDayItemType.WEEK_DAY) { // 평일
                } else if (type and PhDayItemType.SAT_DAY == PhDayItemType.SAT_DAY) {
                    color = Color.BLUE
                } else if (type and PhDayItemType.SUN_DAY == PhDayItemType.SUN_DAY) {
                    color = Color.RED
                }
            }

            // 쉬는 날.
            if (type and PhDayItemType.REST_DAY == PhDayItemType.REST_DAY) {
                color = PhUtils.adjustAlpha(color, DAY_REST_ALPHA)
            }
            return color
        }

    fun isHoliday(): Boolean {
        // Either holiday bit alone counts: 0x10, 0x20 or both.
        return (type and PhDayItemType.LUNA_HOLIDAY) == PhDayItemType.LUNA_HOLIDAY || (type and PhDayItemType.SOLAR_HOLIDAY) == PhDayItemType.SOLAR_HOLIDAY
    }

    fun setDate(a_year: Int, a_month: Int, a_day: Int) {
        this.year = a_year
        this.month = a_month
        this.day = a_day
    }

    fun addType(a_type: Int) {
        type = type or a_type
    }

    fun clearHolidayTypeAndText() {
        // 0x0F keeps the four low flags and drops SOLAR_HOLIDAY and LUNA_HOLIDAY, so SAT_DAY plus
        // LUNA_HOLIDAY (0x24) becomes 0x04.
        type = type and 0x0F
        holidayDesc = null
    }


    fun getLunarTextColorId(a_context: Context): Int {
        val textColor: Int
        // Red needs both a holiday bit and a non-empty holidayDesc, and StringUtils.isEmpty treats
        // null as empty, so a holiday with no description uses calendar_desc1_text.
        textColor = if (isHoliday() && !StringUtils.isEmpty(holidayDesc)) {
            Color.RED
        } else {
            ContextCompat.getColor(
                a_context,
                R.color.calendar_desc1_text
            )
        }


        // 쉬는 날.
        return if (type and PhDayItemType.REST_DAY == PhDayItemType.REST_DAY) {
            PhUtils.adjustAlpha(textColor, DAY_REST_ALPHA)
        } else {
            textColor
        }
    }

    fun getSmallThemeLunarTextColorId(a_context: Context): Int {
        // Unlike getLunarTextColorId, this never shows holidays in red.
        var textColor =
            ContextCompat.getColor(
                a_context,
                R.color.calendar_desc1_text
            )
        // 쉬는 날
        if (type and PhDayItemType.REST_DAY == PhDayItemType.REST_DAY) {
            textColor = PhUtils.adjustAlpha(textColor, DAY_REST_ALPHA)
        }
        return textColor
    }

    fun getZodiacTextColorId(a_context: Context): Int {
        var textColor =
            ContextCompat.getColor(
                a_context,
                R.color.calendar_desc2_text
            )
        // 쉬는 날
        if (type and PhDayItemType.REST_DAY == PhDayItemType.REST_DAY) {
            textColor = PhUtils.adjustAlpha(textColor, DAY_REST_ALPHA)
        }
        return textColor
    }

    fun getDetailTextColorId(a_context: Context): Int {
        var textColor =
            ContextCompat.getColor(
                a_context,
                R.color.calendar_detail_text
            )
        // 쉬는 날
        if (type and PhDayItemType.REST_DAY == PhDayItemType.REST_DAY) {
            textColor = PhUtils.adjustAlpha(textColor, DAY_REST_ALPHA)
        }
        return textColor
    }

    val anniTextColorId: Int
        get() {
            // Always red, faded on rest days.
            return if (type and PhDayItemType.REST_DAY == PhDayItemType.REST_DAY) {
                PhUtils.adjustAlpha(
                    Color.RED,
                    DAY_REST_ALPHA
                )
            } else Color.RED
        }
}
