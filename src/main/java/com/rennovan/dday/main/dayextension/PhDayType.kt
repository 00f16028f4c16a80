/*
 * Defines the seven date calculation types a day entry can use, each with a stored integer code
 * and string resources for its name and description. The companion turns a stored code back into a
 * type, builds the matching PhDayTypeExtension subclass for a type and a target time in
 * milliseconds, and tells whether a type supports alarms. A stored code typically goes to a type,
 * then to an extension that supplies count text and detail rows.
 */
package com.rennovan.dday.main.dayextension

import com.rennovan.dday.R

enum class PhDayType(val value: Int,
                     val typeResId: Int,
                     val typeDesResId: Int) {
    DDAY(
        0,
        R.string.date_calculation_type_dday,
        R.string.date_calculation_type_dday_description),
    ANNIVERSARY(
        1,
        R.string.date_calculation_type_anniversary,
        R.string.date_calculation_type_anniversary_description),
    MONTH_COUNT(
        2,
        R.string.date_calculation_type_month_count,
        R.string.date_calculation_type_month_count_description),
    YYMMDD(
        3,
        R.string.date_calculation_type_yymmdd,
        R.string.date_calculation_type_yymmdd_description),
    ANNUALLY(
        4,
        R.string.date_calculation_type_annually,
        R.string.date_calculation_type_annually_description),
    MONTHLY(
        5,
        R.string.date_calculation_type_monthly,
        R.string.date_calculation_type_monthly_description),
    LUNAR(
        6,
        R.string.date_calculation_type_lunar,
        R.string.date_calculation_type_lunar_description);


    companion object {

        @JvmStatic
        fun getTypeByValue(a_type: Int): PhDayType {
            return when (a_type) {
                ANNIVERSARY.value -> ANNIVERSARY
                MONTH_COUNT.value -> MONTH_COUNT
                YYMMDD.value -> YYMMDD
                DDAY.value -> DDAY
                ANNUALLY.value -> ANNUALLY
                MONTHLY.value -> MONTHLY
                LUNAR.value -> LUNAR
                else -> DDAY
            }
        }

        @JvmStatic
        fun getExtension(a_type: PhDayType, a_millis: Long): PhDayTypeExtension {
            // The when is exhaustive over the enum, so a new constant needs a branch here; each
            // call creates a fresh extension with its own list state.
            return when (a_type) {
                DDAY -> PhDayTypeExtensionDday(a_millis)
                ANNIVERSARY -> PhDayTypeExtensionAnniversary(a_millis)
                MONTH_COUNT -> PhDayTypeExtensionMonthCount(a_millis)
                YYMMDD -> PhDayTypeExtensionYymmdd(a_millis)
                ANNUALLY -> PhDayTypeExtensionAnnually(a_millis)
                MONTHLY -> PhDayTypeExtensionMonthly(a_millis)
                LUNAR -> PhDayTypeExtensionLunar(a_millis)
            }
        }

        /**
         * 알람을 지원하는 타입인지 여부
         */
        @JvmStatic
        fun isSupportAlarm(a_type: PhDayType): Boolean {
            return when (a_type) {
                DDAY, ANNUALLY, MONTHLY, LUNAR -> true
                else -> false
            }
        }
    }
}
