/*
 * Converts between solar timestamps and lunar dates using ICU's ChineseCalendar. Solar2Lunar reads
 * ICU's fields, subtracts the Lunar.EXTENDED_YEAR offset from the year and makes the month
 * 1-based. It then passes the result through the four-argument getReviseLunarDay. The Lunar2Solar
 * overloads run in the other direction: the three-argument getReviseLunarDay first, then the
 * offset is added back and the fields are set on a fresh calendar. For each listed year the two
 * correction methods shift by a day in opposite directions, so a change to one usually needs the
 * matching change in the other.
 */
package com.rennovan.dday.utils;

import android.content.res.Resources;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.ChineseCalendar;
import com.rennovan.dday.R;

import org.joda.time.DateTime;

public class PhLunarUtils {

    public interface Lunar {
        /**
         * Offset between ICU's extended year and the year stored in LunarDate; it is subtracted in
         * Solar2Lunar and added in Lunar2Solar, so a LunarDate year of 2017 is set as extended
         * year 4654.
         */
        int EXTENDED_YEAR = 2637;
    }

    /**
     * The format resource must take three integer arguments, given in the order year, month, day.
     */
    public static String Solar2LunarFormattedText(Resources a_resources, long a_timeByMillis) {
        LunarDate lunarDate = Solar2Lunar(a_timeByMillis);
        return String.format(a_resources.getString(R.string.lunar_date_format_manually), lunarDate.year, lunarDate.month, lunarDate.day);
    }

    /**
     * The no-argument ChineseCalendar uses the default time zone, so the lunar day depends on the
     * device zone as well as the instant.
     */
    public static LunarDate Solar2Lunar(long a_timeByMillis) {

        ChineseCalendar chineseCalendar = new ChineseCalendar();
        chineseCalendar.setTimeInMillis(a_timeByMillis);

        int year = chineseCalendar.get(ChineseCalendar.EXTENDED_YEAR) - Lunar.EXTENDED_YEAR;
        // ICU's MONTH is 0-based, so the +1 gives 1 to 12. A leap month has the same number as the
        // month before it and is told apart only by IS_LEAP_MONTH.
        int month = chineseCalendar.get(Calendar.MONTH) + 1;
        int day = chineseCalendar.get(Calendar.DATE);
        boolean isLunarLeapMonth = chineseCalendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? true : false;

        return getReviseLunarDay(year, month, day, isLunarLeapMonth);
    }

    /**
     * The DateTime's year, month and day are read as lunar values, not as a solar date, and its
     * time of day is ignored.
     */
    public static DateTime Lunar2Solar(DateTime a_dateTime) {
        return Lunar2Solar(a_dateTime.getYear(), a_dateTime.getMonthOfYear(), a_dateTime.getDayOfMonth()).withTimeAtStartOfDay();
    }

    public static DateTime Lunar2Solar(int a_year, int a_month, int a_day) {
        LunarDate lunarDate = getReviseLunarDay(a_year, a_month, a_day);

        int year = lunarDate.year + Lunar.EXTENDED_YEAR;
        int month = lunarDate.month - 1;
        int day = lunarDate.day;

        // A new calendar starts at the current instant, and the time-of-day fields are never set,
        // so withTimeAtStartOfDay at the end removes that leftover time.
        ChineseCalendar chineseCalendar = new ChineseCalendar();
        chineseCalendar.set(ChineseCalendar.EXTENDED_YEAR, year);
        // Always the non-leap month; dates inside a leap month are reached only through day
        // overflow, as in the 2017 case.
        chineseCalendar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        chineseCalendar.set(Calendar.MONTH, month);
        chineseCalendar.set(Calendar.DATE, day);

        return new DateTime(chineseCalendar.getTimeInMillis()).withTimeAtStartOfDay();
    }

    /**
     * Same steps as the int overload, with the fields read from a LunarDate.
     */
    public static DateTime Lunar2Solar(LunarDate a_lunarDate) {
        LunarDate lunarDate = getReviseLunarDay(a_lunarDate.year, a_lunarDate.month, a_lunarDate.day);

        int year = lunarDate.year + Lunar.EXTENDED_YEAR;
        int month = lunarDate.month - 1;
        int day = lunarDate.day;

        ChineseCalendar chineseCalendar = new ChineseCalendar();
        chineseCalendar.set(ChineseCalendar.EXTENDED_YEAR, year);
        chineseCalendar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        chineseCalendar.set(Calendar.MONTH, month);
        chineseCalendar.set(Calendar.DATE, day);

        return new DateTime(chineseCalendar.getTimeInMillis()).withTimeAtStartOfDay();
    }

    private static LunarDate getReviseLunarDay(int a_lunarYear, int a_lunarMonth, int a_lunarDay) {
        // Per-year corrections applied before converting a lunar date to solar
        switch (a_lunarYear) {
            default:
                break;
            case 2017:
                // Month 6 is ICU's leap 6th month, which follows ICU's 29-day 6th month.
                if(a_lunarMonth == 6) a_lunarDay = a_lunarDay + 29;
                break;
            case 2018:
                // Example: 2018 month 10 day 5 is set as day 6. Day 30 becomes 31 and is left for
                // the calendar to roll over.
                if(a_lunarMonth == 10) a_lunarDay = a_lunarDay + 1;
                break;
            case 2019:
                if(a_lunarMonth == 11) a_lunarDay = a_lunarDay + 1;
                break;
            case 2020:
                if(a_lunarMonth == 2) a_lunarDay = a_lunarDay + 1;
                break;
            case 1958:
            case 2028:
            case 2030:
                // Only month 1 of these three years is shifted, by one day forward.
                if (a_lunarMonth == 1) a_lunarDay = a_lunarDay + 1;
                break;
        }

        return new LunarDate(a_lunarYear, a_lunarMonth, a_lunarDay);
    }

    private static LunarDate getReviseLunarDay(int a_lunarYear, int a_lunarMonth, int a_lunarDay, boolean a_isLeapMonth) {
        // Per-year corrections applied to the lunar date computed by ICU
        switch (a_lunarYear) {
            default:
                break;
            case 2017:
                // ICU's ordinary 6th month is reported as month 5, and its leap 6th month as month
                // 6. The leap flag is not kept in the result.
                if (6 == a_lunarMonth && !a_isLeapMonth) {
                    a_lunarMonth--;
                }
                break;
            case 2018:
                if (a_lunarMonth == 10) {
                    // Day 1 moves back to day 30 of the previous month. Other days drop by one,
                    // for example 10/15 becomes 10/14.
                    if (a_lunarDay == 1) {
                        a_lunarMonth--;
                        a_lunarDay = 30;
                    } else {
                        a_lunarDay--;
                    }
                }
                break;
            case 2019:
                if (a_lunarMonth == 11) {
                    if (a_lunarDay == 1) {
                        a_lunarMonth--;
                        a_lunarDay = 30;
                    } else {
                        a_lunarDay--;
                    }
                }
                break;
            case 2020:
                if (a_lunarMonth == 2) {
                    if (a_lunarDay == 1) {
                        a_lunarMonth--;
                        a_lunarDay = 30;
                    } else {
                        a_lunarDay--;
                    }
                }
                break;
            case 1958:
            case 2028:
            case 2030:
                if (a_lunarMonth == 1) {
                    // Day 1 of month 1 moves back across the year boundary to 12/30 of the
                    // previous year.
                    if (a_lunarDay == 1) {
                        a_lunarYear--;
                        a_lunarMonth = 12;
                        a_lunarDay = 30;
                    } else {
                        a_lunarDay--;
                    }
                }
                break;
        }
        return new LunarDate(a_lunarYear, a_lunarMonth, a_lunarDay);
    }

    /**
     * Mutable holder for a corrected year, month and day. It has no leap-month flag and does not
     * check its values.
     */
    public static class LunarDate {
        public int year;
        public int month;
        public int day;

        public LunarDate(int a_year, int a_month, int a_day) {
            this.year = a_year;
            this.month = a_month;
            this.day = a_day;
        }

        /**
         * Returns a new instance with month and day unchanged; it does not check that the day
         * exists in the target year.
         */
        public LunarDate plusYears(int a_years) {
            return new LunarDate(this.year + a_years, this.month, this.day);
        }
    }
}
