/*
 * Bit flags for PhDayItem.type, each on its own bit so they can be ORed and masked together.
 */
package com.rennovan.dday.main.calendar.dayitem

interface PhDayItemType{
    companion object {
        const val WEEK_DAY  = 0x1
        const val REST_DAY  = 0x2 // 쉬는 날
        const val SAT_DAY   = 0x4
        const val SUN_DAY   = 0x8
        const val SOLAR_HOLIDAY = 0x10
        const val LUNA_HOLIDAY  = 0x20
    }
}
