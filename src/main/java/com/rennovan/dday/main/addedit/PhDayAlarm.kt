/*
 * Turns an array of six alarm times into one readable line for the D-Day add/edit screen. Each
 * array slot stands for one alarm offset, and a slot holding 0 means that alarm is off. The enum
 * constants supply the string resource for each slot. The companion function reads the slots in a
 * fixed order and joins the matching strings.
 */
package com.rennovan.dday.main.addedit

import android.content.res.Resources
import com.rennovan.dday.R

/**
 * D-Day add/edit 화면의 알림사항
 */
enum class PhDayAlarm(val value: Int, val resId: Int) {

    /**
     * OFF uses 0, and each other value is a distinct power of two; only resId is read in this
     * file.
     */
    OFF(0, R.string.dday_alarm_off),
    THE_VERY_DAY(1, R.string.dday_alarm_the_very_day),
    ONE_DAY_LEFT(2, R.string.dday_alarm_1day_left),
    TWO_DAYS_LEFT(4, R.string.dday_alarm_2days_left),
    FIVE_DAYS_LEFT(8, R.string.dday_alarm_5days_left),
    SEVEN_DAYS_LEFT(16, R.string.dday_alarm_7days_left),
    TEN_DAYS_LEFT(32, R.string.dday_alarm_10days_left);

    /**
     * Slot order is 0 = the very day, 1 = one day left, 2 = two days left, 3 = five days left, 4 =
     * seven days left, 5 = ten days left. The dialog writes the slots in this same order.
     */
    companion object {

        /**
         * 알림 시각 배열을 설명으로 변환하는 함수
         *
         * @param a_resource Resources
         * @param a_alarmMillArray 알림 시각(millis) 배열, 0 이면 해당 알림 없음
         * @return 설정된 알림들에 일치하는 설명
         */
        @JvmStatic
        fun getAlarmDescription(a_resource: Resources, a_alarmMillArray: LongArray): String {

            // Indices 0 to 5 are read directly, so the array needs at least six entries. Extra
            // entries are ignored. When all six slots are zero, the result is the single OFF
            // string.
            return if (a_alarmMillArray[0] == 0L && a_alarmMillArray[1] == 0L && a_alarmMillArray[2] == 0L && a_alarmMillArray[3] == 0L && a_alarmMillArray[4] == 0L && a_alarmMillArray[5] == 0L) {
                a_resource.getString(OFF.resId)
            } else {

                var alarmDescription = ""

                // Strings are added in slot order, not in the order the user picked them. For
                // example, nonzero slots 0 and 2 give the very-day text, then ", ", then the
                // two-days-left text.
                if (a_alarmMillArray[0] != 0L) {
                    alarmDescription = a_resource.getString(THE_VERY_DAY.resId)
                }
                if (a_alarmMillArray[1] != 0L) {
                    // A separator goes in only when some text is already there, so the result
                    // never starts with ", ".
                    if (alarmDescription.isNotEmpty()) alarmDescription += ", "
                    alarmDescription += a_resource.getString(ONE_DAY_LEFT.resId)
                }
                if (a_alarmMillArray[2] != 0L) {
                    if (alarmDescription.isNotEmpty()) alarmDescription += ", "
                    alarmDescription += a_resource.getString(TWO_DAYS_LEFT.resId)
                }
                if (a_alarmMillArray[3] != 0L) {
                    if (alarmDescription.isNotEmpty()) alarmDescription += ", "
                    alarmDescription += a_resource.getString(FIVE_DAYS_LEFT.resId)
                }
                if (a_alarmMillArray[4] != 0L) {
                    if (alarmDescription.isNotEmpty()) alarmDescription += ", "
                    alarmDescription += a_resource.getString(SEVEN_DAYS_LEFT.resId)
                }
                if (a_alarmMillArray[5] != 0L) {
                    if (alarmDescription.isNotEmpty()) alarmDescription += ", "
                    alarmDescription += a_resource.getString(TEN_DAYS_LEFT.resId)
                }

                // This branch always adds at least one string, because at least one of the six
                // slots is nonzero here.
                alarmDescription
            }
        }


    }
}
