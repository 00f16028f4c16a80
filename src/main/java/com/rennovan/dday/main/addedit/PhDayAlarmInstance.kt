package com.rennovan.dday.main.addedit

import com.rennovan.dday.utils.PhLunarUtils
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Months

/**
 * Each count method rewrites, in place, a LongArray of epoch millis. Slot 0 holds the dday alarm
 * and slots 1 to 5 hold the t-1d, t-2d, t-5d, t-7d and t-10d alarms. A 0 entry is an empty slot
 * and is skipped. "Now" is read with DateTime() in the default time zone on every call, so the
 * results depend on when the method runs.
 */
class PhDayAlarmInstance {

    // Yearly dday. Alarms : t, t-1d, t-2d, t-5d, t-7d, t-10d
    fun countAlarmYearly(a_alarmArray: LongArray) {
        // Time for matching
        val time = DateTime()

        // Just for countable and accuracy. Not account for alarm time.
        val todayMatch = time.withTimeAtStartOfDay()

        val size = a_alarmArray.size - 1
        for (index in 0..size) {
            val alarmMatch = DateTime(a_alarmArray[index])
            if (a_alarmArray[index] == 0L) continue

            // today >= d-time. Need roll date.
            if (todayMatch >= alarmMatch) {
                // yearsToBeAdd = today year - d-time year
                var yearsToBeAdd = todayMatch.year - alarmMatch.year

                // This year's date has passed too (or is today). Move to next year.
                if (todayMatch >= alarmMatch.plusYears(yearsToBeAdd)) {
                    yearsToBeAdd += 1
                }
                // Joda plusYears clamps Feb 29 to Feb 28 in a non-leap year. The time of day is
                // kept, because only the year field changes.
                alarmMatch.plusYears(yearsToBeAdd).also { a_alarmArray[index] = it.millis }
            }
            // d-time is still in the future
            else {
                a_alarmArray[index] = alarmMatch.millis
            }
        }
    }


    // Monthly dday. Alarms : t, t-1d, t-2d, t-5d, t-7d, t-10d
    // This code needed minimum input parameter of date and time
    fun countAlarmMonthly(a_alarmArray: LongArray) {
        // Time for matching
        val time = DateTime()

        // Just for countable and accuracy. Not account for alarm time.
        val todayMatch = time.withTimeAtStartOfDay()

        val size = a_alarmArray.size - 1
        for (index in 0..size) {
            if (a_alarmArray[index] == 0L) continue
            val match = DateTime(a_alarmArray[index]) // Match dday
            // If today passed, roll the alarm by months
            if (todayMatch >= match) {
                // total month to be added
                var monthToAdd = Months.monthsBetween(match, todayMatch).months

                if (monthToAdd == 0) {
                    monthToAdd = 1
                }
                // Monthly have to count "month" and that's it.

                // Shift the early alarm back to the dday itself by index
                val matchTmp = when (index) {
                    0 -> {
                        DateTime(a_alarmArray[index])
                    }

                    1 -> {
                        DateTime(a_alarmArray[index]).plusDays(1)
                    }

                    2 -> {
                        DateTime(a_alarmArray[index]).plusDays(2)
                    }

                    3 -> {
                        DateTime(a_alarmArray[index]).plusDays(5)
                    }

                    4 -> {
                        DateTime(a_alarmArray[index]).plusDays(7)
                    }

                    5 -> {
                        DateTime(a_alarmArray[index]).plusDays(10)
                    }

                    else -> {
                        DateTime(a_alarmArray[index])
                    }
                }

                // Fix monthToAdd if today passed past one. should be +1 month, or more
                val ddayToLastDayMonth = matchTmp.plusMonths(monthToAdd)
                // monthsBetween counts only whole months, so the alarm can still be on or before
                // today. Example: dday Jan 10 09:00, today Mar 20. monthsBetween gives 2, and Mar
                // 10 09:00 is still before today, so one more month gives Apr 10 09:00. The early
                // alarm is what is checked, and months are added to the dday itself, so a dday
                // on the 31st is not left on a shorter month's last day. Counted from a stored
                // early alarm one more month may not be enough: a D-10 of the 1st stored as Dec
                // 22, with today Feb 19, needs the dday Apr 1, so months are added until that
                // alarm is after today.
                val earlyDays = Days.daysBetween(match, matchTmp).days
                val ddayToLastDayMonthFixed = if (todayMatch >= ddayToLastDayMonth.minusDays(earlyDays)) {
                    do {
                        monthToAdd += 1
                    } while (todayMatch >= matchTmp.plusMonths(monthToAdd).minusDays(earlyDays))
                    matchTmp.plusMonths(monthToAdd)
                } else {
                    ddayToLastDayMonth
                }

                // real alarm date is decided by index
                val lastDetected = when (index) {
                    0 -> {
                        ddayToLastDayMonthFixed
                    }

                    1 -> {
                        ddayToLastDayMonthFixed.minusDays(1)
                    }

                    2 -> {
                        ddayToLastDayMonthFixed.minusDays(2)
                    }

                    3 -> {
                        ddayToLastDayMonthFixed.minusDays(5)
                    }

                    4 -> {
                        ddayToLastDayMonthFixed.minusDays(7)
                    }

                    5 -> {
                        ddayToLastDayMonthFixed.minusDays(10)
                    }

                    else -> {
                        // Entries past index 5 are rewritten with their own value, so a past alarm
                        // beyond six slots is not rolled.
                        DateTime(a_alarmArray[index])
                    }
                }
                a_alarmArray[index] = lastDetected.millis // Only month increased.
            }
            // today is before the alarm date.
            else {
                a_alarmArray[index] = match.millis // Self, no adding day actually a_alarmArray[i]
            }
        }
    }


    // Weekly dday. Each alarm rolls to its next day of week; there is no t-10d alarm.
    fun countAlarmWeekly(a_alarmArray: LongArray) {
        // Now time and day
        val time = DateTime()

        val size = a_alarmArray.size - 1
        for (index in 0..size) {
            if (a_alarmArray[index] == 0L) continue

            // There is no t-10d of week
            if (index == 5) {
                a_alarmArray[index] = 0
                continue
            }

            // For matching
            val alarmMatch = DateTime(a_alarmArray[index])

            // today >= d-time. Need roll day and time
            if (time >= alarmMatch) {
                // Joda dayOfWeek runs from 1 (Monday) to 7 (Sunday), and withDayOfWeek stays
                // inside the same Monday-based week. Example: an alarm on Wednesday (3) with today
                // Friday (5) goes to next week's Wednesday. With today Monday (1) it goes to this
                // week's Wednesday. On the same weekday it stays today while its time of day is
                // still ahead, else it goes a full week ahead.
                val week = alarmMatch.dayOfWeek

                // Matching by alarm day of week, at the alarm's own time of day.
                val thisWeek = time.withDayOfWeek(week).withMillisOfDay(alarmMatch.millisOfDay)
                if (time >= thisWeek) {
                    thisWeek.plusWeeks(1).millis.also { a_alarmArray[index] = it }
                } else {
                    // Case. this week's alarm is still ahead.
                    // It has remain of week.
                    thisWeek.millis.also { a_alarmArray[index] = it }
                }
            }

            // t-7d falls on the same time as the dday alarm. don't register more
            if (index == 4 && a_alarmArray[0] == a_alarmArray[index]) {
                a_alarmArray[index] = 0
            }
        }
    }

    // Lunar yearly dday. Alarms : t, t-1d, t-2d, t-5d, t-7d, t-10d
    fun countAlarmLunar(a_alarmArray: LongArray) {
        // Time for matching
        val time = DateTime()

        // Just for countable and accuracy. Not account for alarm time.
        val todayMatch = time.withTimeAtStartOfDay()

        val size = a_alarmArray.size - 1
        for (index in 0..size) {
            var alarmMatch: DateTime
            if (a_alarmArray[index] == 0L) continue
            // Shift the early alarm back to the dday itself by index
            alarmMatch = when (index) {
                1 -> {
                    DateTime(a_alarmArray[index]).plusDays(1)
                }

                2 -> {
                    DateTime(a_alarmArray[index]).plusDays(2)
                }

                3 -> {
                    DateTime(a_alarmArray[index]).plusDays(5)
                }

                4 -> {
                    DateTime(a_alarmArray[index]).plusDays(7)
                }

                5 -> {
                    DateTime(a_alarmArray[index]).plusDays(10)
                }

                else -> {
                    DateTime(a_alarmArray[index])
                }
            }
            // Save hour and minute to recover hour and minute
            val hour = alarmMatch.hourOfDay
            val minute = alarmMatch.minuteOfHour
            // The comparison uses the early alarm itself, as for monthly, so an early alarm whose
            // own day has passed rolls on though its dday is still ahead.
            if (todayMatch >= DateTime(a_alarmArray[index])) {
                // yearsToBeAdd = today year - alarm year
                var yearsToBeAdd = todayMatch.year - DateTime(a_alarmArray[index]).year

                // Same year. Move to next year.
                if (yearsToBeAdd == 0) {
                    yearsToBeAdd = 1
                }
                // This converts the stored value, which still carries the early offset, not the
                // shifted alarmMatch. The offset is carried through the lunar conversion, so this
                // branch does no minusDays.
                val lunarMatch = PhLunarUtils.Solar2Lunar(a_alarmArray[index]) // Lunar
                lunarMatch.year = lunarMatch.year + yearsToBeAdd
                alarmMatch = DateTime(PhLunarUtils.Lunar2Solar(lunarMatch))
                // Adding only the year difference can still leave a date on or before today. One
                // extra lunar year is added here, and only once.
                if (todayMatch >= alarmMatch) {
                    // Still passed. One more lunar year.
                    lunarMatch.year = lunarMatch.year + 1
                    alarmMatch = DateTime(PhLunarUtils.Lunar2Solar(lunarMatch)) // convert add here again bc lunarMatch changed
                }
            }
            else { // todayMatch < alarmMatch
                // Restore the early alarm offset by index
                when (index) {
                    1 -> {
                        alarmMatch = alarmMatch.minusDays(1) // t-1day
                    }

                    2 -> {
                        alarmMatch = alarmMatch.minusDays(2) // t-2day
                    }

                    3 -> {
                        alarmMatch = alarmMatch.minusDays(5) // t-5day
                    }

                    4 -> {
                        alarmMatch = alarmMatch.minusDays(7) // t-7day
                    }

                    5 -> {
                        alarmMatch = alarmMatch.minusDays(10) // t-10day
                    }
                }
            }
            // Hour and minute come from the values saved before conversion, so the result keeps
            // the alarm's time of day. Seconds and milliseconds stay as the converted date has
            // them.
            a_alarmArray[index] = alarmMatch.withHourOfDay(hour) // Redefine hour
                .withMinuteOfHour(minute)
                .toDate().time
        }
        // for ends
    }

    // Repeats every a_customRepeatValue days. Alarms : t, t-1d, t-2d, t-5d, t-7d, t-10d
    fun countAlarmCustomDay(a_alarmArray: LongArray, a_customRepeatValue: Int) {
        // These are the day offsets for slots 0 to 5. indexToMinus[i] throws for a past, non-zero
        // entry at index 6 or above, so the array holds at most six alarms.
        val indexToMinus = intArrayOf(0, 1, 2, 5, 7, 10)
        // Now time and day
        val time = DateTime()

        val size = a_alarmArray.size - 1
        for (i in 0..size) {
            if (a_alarmArray[i] == 0L) continue

            // For matching
            var alarmMatch = DateTime(a_alarmArray[i]) // d-time

            // Alarm is still in the future
            if (alarmMatch > time) {
                a_alarmArray[i] = alarmMatch.millis // Just write as it is from add array
            }
            else {
                // Back to the dday itself, then repeat until it is not before now
                alarmMatch = alarmMatch.plusDays(indexToMinus[i])
                // a_customRepeatValue must be at least 1. With zero or a negative value the date
                // never moves past now, and this loop does not end. The body always runs once, so
                // an alarm equal to now still moves one period ahead.
                do {
                    alarmMatch =
                        alarmMatch.plusDays(a_customRepeatValue)
                } while (time > alarmMatch)
                alarmMatch = alarmMatch.minusDays(indexToMinus[i]) // restore the early alarm offset
                // Restoring the offset can put an early alarm back in the past when the period is
                // shorter than the offset. Example: the dday was yesterday at 09:00, the period is
                // 3 and now is 10:00. The t-10d slot rolls to two days ahead, and minus 10 days
                // that is eight days ago, so the slot is cleared to 0.
                if (alarmMatch > time) {
                    a_alarmArray[i] = alarmMatch.millis
                } else {
                    a_alarmArray[i] = 0
                }
            }
        }
    }


    // For testing yearly
    fun unitTestRegisterAlarmYearly(a_alarmArray: LongArray) {
        /*
        	Alarm index (noti type)
        	1: t
        	2: t-1d
        	3: t-2d
        	4: t-5d
        	5: t-7d
        	6: t-10d
         */

        // Base time is tomorrow
        val time = DateTime().plusDays(1)

        // setup input: t t-1d t-2d t-5d t-7d t-10d
        var index = 0
        // Only the index counter matters here. Slots 0 to 5 get the base time minus their offset,
        // and any slot past 5 gets 0.
        for (i in a_alarmArray) {
            a_alarmArray[index] = if (index == 0) {
                time.millis
            }
            else if ( index == 1) {
                time.minusDays(1).millis
            }
            else if (index == 2) {
                time.minusDays(2).millis
            }
            else if (index == 3) {
                time.minusDays(5).millis
            }
            else if (index == 4) {
                time.minusDays(7).millis
            }
            else if (index == 5) {
                time.minusDays(10).millis
            }
            else {
                0
            }
            index++
        }
        // run
        if( DateTime(a_alarmArray[0]).year == time.year &&
            DateTime(a_alarmArray[0]).monthOfYear == time.monthOfYear &&
            DateTime(a_alarmArray[0]).dayOfMonth == time.dayOfMonth){
        }
        if( DateTime(a_alarmArray[1]).year == time.minusDays(1).year &&
            DateTime(a_alarmArray[1]).monthOfYear == time.minusDays(1).monthOfYear &&
            DateTime(a_alarmArray[1]).dayOfMonth == time.minusDays(1).dayOfMonth){
        }
        if( DateTime(a_alarmArray[2]).year == time.minusDays(2).year &&
            DateTime(a_alarmArray[2]).monthOfYear == time.minusDays(2).monthOfYear &&
            DateTime(a_alarmArray[2]).dayOfMonth == time.minusDays(2).dayOfMonth
        ){
        }
        if(
            DateTime(a_alarmArray[3]).year == time.minusDays(5).year &&
            DateTime(a_alarmArray[3]).monthOfYear == time.minusDays(5).monthOfYear &&
            DateTime(a_alarmArray[3]).dayOfMonth == time.minusDays(5).dayOfMonth
        ){
        }
        if(
            DateTime(a_alarmArray[4]).year == time.minusDays(7).year &&
            DateTime(a_alarmArray[4]).monthOfYear == time.minusDays(7).monthOfYear &&
            DateTime(a_alarmArray[4]).dayOfMonth == time.minusDays(7).dayOfMonth
        ){
        }
        if(
            DateTime(a_alarmArray[5]).year == time.minusDays(10).year &&
            DateTime(a_alarmArray[5]).monthOfYear == time.minusDays(10).monthOfYear &&
            DateTime(a_alarmArray[5]).dayOfMonth == time.minusDays(10).dayOfMonth
        ){
        }

        // run
        countAlarmYearly(a_alarmArray)

        // Slot 0 is tomorrow and is expected unchanged. The other slots are compared with their
        // offsets counted back from the same date one year later.
        val timeYearly = time.plusYears(1)
        if( DateTime(a_alarmArray[0]).year == time.year &&
            DateTime(a_alarmArray[0]).monthOfYear == time.monthOfYear &&
            DateTime(a_alarmArray[0]).dayOfMonth == time.dayOfMonth){
            val mNoti00 = DateTime(a_alarmArray[0]).dayOfMonth
            val mNoti00c = time.dayOfMonth
        }
        if( DateTime(a_alarmArray[1]).year == timeYearly.minusDays(1).year &&
            DateTime(a_alarmArray[1]).monthOfYear == timeYearly.minusDays(1).monthOfYear &&
            DateTime(a_alarmArray[1]).dayOfMonth == timeYearly.minusDays(1).dayOfMonth){
            val mNoti05 = DateTime(a_alarmArray[1]).dayOfMonth
            val mNoti05c = timeYearly.minusDays(1).dayOfMonth
        }
        if( DateTime(a_alarmArray[2]).year == timeYearly.minusDays(2).year &&
            DateTime(a_alarmArray[2]).monthOfYear == timeYearly.minusDays(2).monthOfYear &&
            DateTime(a_alarmArray[2]).dayOfMonth == timeYearly.minusDays(2).dayOfMonth
        ){
            val mNoti10 = DateTime(a_alarmArray[2]).dayOfMonth
            val mNoti10c =  timeYearly.minusDays(2).dayOfMonth
        }
        if(
            DateTime(a_alarmArray[3]).year == timeYearly.minusDays(5).year &&
            DateTime(a_alarmArray[3]).monthOfYear == timeYearly.minusDays(5).monthOfYear &&
            DateTime(a_alarmArray[3]).dayOfMonth == timeYearly.minusDays(5).dayOfMonth
        ){
            val mNoti50 = DateTime(a_alarmArray[3]).dayOfMonth
            val mNoti50c =  timeYearly.minusDays(5).dayOfMonth
        }
        if(
            DateTime(a_alarmArray[4]).year == timeYearly.minusDays(7).year &&
            DateTime(a_alarmArray[4]).monthOfYear == timeYearly.minusDays(7).monthOfYear &&
            DateTime(a_alarmArray[4]).dayOfMonth == timeYearly.minusDays(7).dayOfMonth
        ){
            val mNoti90 = DateTime(a_alarmArray[4]).dayOfMonth
            val mNoti90c =  timeYearly.minusDays(7).dayOfMonth
        }
        if(
            DateTime(a_alarmArray[5]).year == timeYearly.minusDays(10).year &&
            DateTime(a_alarmArray[5]).monthOfYear == timeYearly.minusDays(10).monthOfYear &&
            DateTime(a_alarmArray[5]).dayOfMonth == timeYearly.minusDays(10).dayOfMonth
        ){
            val mNoti000 = DateTime(a_alarmArray[5]).dayOfMonth
            val mNoti000c =  timeYearly.minusDays(10).dayOfMonth
        }
    }




    // For testing monthly
    fun unitTestRegisterAlarmMonthly(a_alarmArray: LongArray) {
        /*
        	Alarm index (noti type)
        	1: t
        	2: t-1d
        	3: t-2d
        	4: t-5d
        	5: t-7d
        	6: t-10d
         */

        // Base time is tomorrow
        val time = DateTime().plusDays(1)

        // setup input: t t-1d t-2d t-5d t-7d t-10d
        var index = 0
        for (i in a_alarmArray) {
            a_alarmArray[index] = if (index == 0) {
                time.millis
            }
            else if ( index == 1) {
                time.minusDays(1).millis
            }
            else if (index == 2) {
                time.minusDays(2).millis
            }
            else if (index == 3) {
                time.minusDays(5).millis
            }
            else if (index == 4) {
                time.minusDays(7).millis
            }
            else if (index == 5) {
                time.minusDays(10).millis
            }
            else {
                0
            }
            index++
        }
        // run
        if( DateTime(a_alarmArray[0]).year == time.year &&
            DateTime(a_alarmArray[0]).monthOfYear == time.monthOfYear &&
            DateTime(a_alarmArray[0]).dayOfMonth == time.dayOfMonth){
        }
        if( DateTime(a_alarmArray[1]).year == time.minusDays(1).year &&
            DateTime(a_alarmArray[1]).monthOfYear == time.minusDays(1).monthOfYear &&
            DateTime(a_alarmArray[1]).dayOfMonth == time.minusDays(1).dayOfMonth){
        }
        if( DateTime(a_alarmArray[2]).year == time.minusDays(2).year &&
            DateTime(a_alarmArray[2]).monthOfYear == time.minusDays(2).monthOfYear &&
            DateTime(a_alarmArray[2]).dayOfMonth == time.minusDays(2).dayOfMonth
        ){
        }
        if(
            DateTime(a_alarmArray[3]).year == time.minusDays(5).year &&
            DateTime(a_alarmArray[3]).monthOfYear == time.minusDays(5).monthOfYear &&
            DateTime(a_alarmArray[3]).dayOfMonth == time.minusDays(5).dayOfMonth
        ){
        }
        if(
            DateTime(a_alarmArray[4]).year == time.minusDays(7).year &&
            DateTime(a_alarmArray[4]).monthOfYear == time.minusDays(7).monthOfYear &&
            DateTime(a_alarmArray[4]).dayOfMonth == time.minusDays(7).dayOfMonth
        ){
        }
        if(
            DateTime(a_alarmArray[5]).year == time.minusDays(10).year &&
            DateTime(a_alarmArray[5]).monthOfYear == time.minusDays(10).monthOfYear &&
            DateTime(a_alarmArray[5]).dayOfMonth == time.minusDays(10).dayOfMonth
        ){
        }

        // run
        countAlarmMonthly(a_alarmArray)

        // Slot 0 is tomorrow and is expected unchanged. The other slots are compared with their
        // offsets counted back from the same date one month later.
        val timeMonthly = time.plusMonths(1)
        if( DateTime(a_alarmArray[0]).year == time.year &&
            DateTime(a_alarmArray[0]).monthOfYear == time.monthOfYear &&
            DateTime(a_alarmArray[0]).dayOfMonth == time.dayOfMonth){
            val mNoti00 = DateTime(a_alarmArray[0]).dayOfMonth
            val mNoti00c = time.dayOfMonth
        }
        if( DateTime(a_alarmArray[1]).year == timeMonthly.minusDays(1).year &&
            DateTime(a_alarmArray[1]).monthOfYear == timeMonthly.minusDays(1).monthOfYear &&
            DateTime(a_alarmArray[1]).dayOfMonth == timeMonthly.minusDays(1).dayOfMonth){
            val mNoti05 = DateTime(a_alarmArray[1]).dayOfMonth
            val mNoti05c = timeMonthly.minusDays(1).dayOfMonth
        }
        if( DateTime(a_alarmArray[2]).year == timeMonthly.minusDays(2).year &&
            DateTime(a_alarmArray[2]).monthOfYear == timeMonthly.minusDays(2).monthOfYear &&
            DateTime(a_alarmArray[2]).dayOfMonth == timeMonthly.minusDays(2).dayOfMonth
        ){
            val mNoti10 = DateTime(a_alarmArray[2]).dayOfMonth
            val mNoti10c =  timeMonthly.minusDays(2).dayOfMonth
        }
        if(
            DateTime(a_alarmArray[3]).year == timeMonthly.minusDays(5).year &&
            DateTime(a_alarmArray[3]).monthOfYear == timeMonthly.minusDays(5).monthOfYear &&
            DateTime(a_alarmArray[3]).dayOfMonth == timeMonthly.minusDays(5).dayOfMonth
        ){
            val mNoti50 = DateTime(a_alarmArray[3]).dayOfMonth
            val mNoti50c =  timeMonthly.minusDays(5).dayOfMonth
        }
        if(
            DateTime(a_alarmArray[4]).year == timeMonthly.minusDays(7).year &&
            DateTime(a_alarmArray[4]).monthOfYear == timeMonthly.minusDays(7).monthOfYear &&
            DateTime(a_alarmArray[4]).dayOfMonth == timeMonthly.minusDays(7).dayOfMonth
        ){
            val mNoti90 = DateTime(a_alarmArray[4]).dayOfMonth
            val mNoti90c =  timeMonthly.minusDays(7).dayOfMonth
        }
        if(
            DateTime(a_alarmArray[5]).year == timeMonthly.minusDays(10).year &&
            DateTime(a_alarmArray[5]).monthOfYear == timeMonthly.minusDays(10).monthOfYear &&
            DateTime(a_alarmArray[5]).dayOfMonth == timeMonthly.minusDays(10).dayOfMonth
        ){
            val mNoti000 = DateTime(a_alarmArray[5]).dayOfMonth
            val mNoti000c =  timeMonthly.minusDays(10).dayOfMonth
        }
    }




    // For testing weekly
    fun unitTestRegisterAlarmWeekly(a_alarmArray: LongArray) {
        /*
        	Alarm index (noti type)
        	1: t
        	2: t-1d
        	3: t-2d
        	4: t-5d
        	5: t-7d
        	6: t-10d
         */

        // Base time is tomorrow
        val time = DateTime().plusDays(1)

        // setup input: t t-1d t-2d t-5d t-7d t-10d
        var index = 0
        for (i in a_alarmArray) {
            a_alarmArray[index] = if (index == 0) {
                time.millis
            }
            else if ( index == 1) {
                time.minusDays(1).millis
            }
            else if (index == 2) {
                time.minusDays(2).millis
            }
            else if (index == 3) {
                time.minusDays(5).millis
            }
            else if (index == 4) {
                time.minusDays(7).millis
            }
            else if (index == 5) {
                time.minusDays(10).millis
            }
            else {
                0
            }
            index++
        }
        // run
        if( DateTime(a_alarmArray[0]).year == time.year &&
            DateTime(a_alarmArray[0]).monthOfYear == time.monthOfYear &&
            DateTime(a_alarmArray[0]).dayOfMonth == time.dayOfMonth){
        }
        if( DateTime(a_alarmArray[1]).year == time.minusDays(1).year &&
            DateTime(a_alarmArray[1]).monthOfYear == time.minusDays(1).monthOfYear &&
            DateTime(a_alarmArray[1]).dayOfMonth == time.minusDays(1).dayOfMonth){
        }
        if( DateTime(a_alarmArray[2]).year == time.minusDays(2).year &&
            DateTime(a_alarmArray[2]).monthOfYear == time.minusDays(2).monthOfYear &&
            DateTime(a_alarmArray[2]).dayOfMonth == time.minusDays(2).dayOfMonth
        ){
        }
        if(
            DateTime(a_alarmArray[3]).year == time.minusDays(5).year &&
            DateTime(a_alarmArray[3]).monthOfYear == time.minusDays(5).monthOfYear &&
            DateTime(a_alarmArray[3]).dayOfMonth == time.minusDays(5).dayOfMonth
        ){
        }

        // run
        countAlarmWeekly(a_alarmArray)

        // Slot 0 is tomorrow and is expected unchanged. Slots 1 to 3 are compared with their
        // offsets counted back from one week later. Slots 4 and 5 are not checked, since the
        // weekly roll may clear them.
        val timeWeekly = time.plusWeeks(1)
        if( DateTime(a_alarmArray[0]).year == time.year &&
            DateTime(a_alarmArray[0]).monthOfYear == time.monthOfYear &&
            DateTime(a_alarmArray[0]).dayOfMonth == time.dayOfMonth){
            val mNoti00 = DateTime(a_alarmArray[0]).dayOfMonth
            val mNoti00c = time.dayOfMonth
        }
        if( DateTime(a_alarmArray[1]).year == timeWeekly.minusDays(1).year &&
            DateTime(a_alarmArray[1]).monthOfYear == timeWeekly.minusDays(1).monthOfYear &&
            DateTime(a_alarmArray[1]).dayOfMonth == timeWeekly.minusDays(1).dayOfMonth){
            val mNoti05 = DateTime(a_alarmArray[1]).dayOfMonth
            val mNoti05c = timeWeekly.minusDays(1).dayOfMonth
        }
        if( DateTime(a_alarmArray[2]).year == timeWeekly.minusDays(2).year &&
            DateTime(a_alarmArray[2]).monthOfYear == timeWeekly.minusDays(2).monthOfYear &&
            DateTime(a_alarmArray[2]).dayOfMonth == timeWeekly.minusDays(2).dayOfMonth
        ){
            val mNoti10 = DateTime(a_alarmArray[2]).dayOfMonth
            val mNoti10c =  timeWeekly.minusDays(2).dayOfMonth
        }
        if(
            DateTime(a_alarmArray[3]).year == timeWeekly.minusDays(5).year &&
            DateTime(a_alarmArray[3]).monthOfYear == timeWeekly.minusDays(5).monthOfYear &&
            DateTime(a_alarmArray[3]).dayOfMonth == timeWeekly.minusDays(5).dayOfMonth
        ){
            val mNoti50 = DateTime(a_alarmArray[3]).dayOfMonth
            val mNoti50c =  timeWeekly.minusDays(5).dayOfMonth
        }
    }




    // For testing lunar with a fixed date
    fun unitTestRegisterAlarmLunar(a_alarmArray: LongArray) {
        /*
        	Alarm index (noti type)
        	1: t
        	2: t-1d
        	3: t-2d
        	4: t-5d
        	5: t-7d
        	6: t-10d
         */

        val time = DateTime(2022, 2, 25, 9, 0)

        // setup input: t t-1d t-2d t-5d t-7d t-10d
        var index = 0
        for (i in a_alarmArray) {
            a_alarmArray[index] = if (index == 0) {
                time.millis
            }
            else if ( index == 1) {
                time.minusDays(1).millis
            }
            else if (index == 2) {
                time.minusDays(2).millis
            }
            else if (index == 3) {
                time.minusDays(5).millis
            }
            else if (index == 4) {
                time.minusDays(7).millis
            }
            else if (index == 5) {
                time.minusDays(10).millis
            }
            else {
                0
            }
            index++
        }

        // run
        countAlarmLunar(a_alarmArray)

        // The results are compared by date and hour against fixed dates. The minute values are
        // only read into locals.
        val time2 = DateTime(2023, 2, 15, 9, 0)
        if( DateTime(a_alarmArray[0]).year == time2.year &&
            DateTime(a_alarmArray[0]).monthOfYear == time2.monthOfYear &&
            DateTime(a_alarmArray[0]).dayOfMonth == time2.dayOfMonth &&
            DateTime(a_alarmArray[0]).hourOfDay == time2.hourOfDay
        ){
            val mNoti00 = DateTime(a_alarmArray[0]).minuteOfHour
            val mNoti00c = time2.minuteOfHour
        }
        if( DateTime(a_alarmArray[1]).year == time2.minusDays(1).year &&
            DateTime(a_alarmArray[1]).monthOfYear == time2.minusDays(1).monthOfYear &&
            DateTime(a_alarmArray[1]).dayOfMonth == time2.minusDays(1).dayOfMonth &&
            DateTime(a_alarmArray[1]).hourOfDay == time2.hourOfDay
        ){
            val mNoti05 = DateTime(a_alarmArray[1]).minuteOfHour
            val mNoti05c = time2.minuteOfHour
        }
        if( DateTime(a_alarmArray[2]).year == time2.minusDays(2).year &&
            DateTime(a_alarmArray[2]).monthOfYear == time2.minusDays(2).monthOfYear &&
            DateTime(a_alarmArray[2]).dayOfMonth == time2.minusDays(2).dayOfMonth &&
            DateTime(a_alarmArray[2]).hourOfDay == time2.hourOfDay
        ){
            val mNoti10 = DateTime(a_alarmArray[2]).minuteOfHour
            val mNoti10c =  time2.minuteOfHour
        }
        if(
            DateTime(a_alarmArray[3]).year == time2.minusDays(5).year &&
            DateTime(a_alarmArray[3]).monthOfYear == time2.minusDays(5).monthOfYear &&
            DateTime(a_alarmArray[3]).dayOfMonth == time2.minusDays(5).dayOfMonth &&
            DateTime(a_alarmArray[3]).hourOfDay == time2.hourOfDay
        ){
            val mNoti50 = DateTime(a_alarmArray[3]).minuteOfHour
            val mNoti50c =  time2.minuteOfHour
        }
        if(
            DateTime(a_alarmArray[4]).year == time2.minusDays(7).year &&
            DateTime(a_alarmArray[4]).monthOfYear == time2.minusDays(7).monthOfYear &&
            DateTime(a_alarmArray[4]).dayOfMonth == time2.minusDays(7).dayOfMonth &&
            DateTime(a_alarmArray[4]).hourOfDay == time2.hourOfDay
        ){
            val mNoti90 = DateTime(a_alarmArray[4]).minuteOfHour
            val mNoti90c =  time2.minuteOfHour
        }
        if(
            DateTime(a_alarmArray[5]).year == time2.minusDays(10).year &&
            DateTime(a_alarmArray[5]).monthOfYear == time2.minusDays(10).monthOfYear &&
            DateTime(a_alarmArray[5]).dayOfMonth == time2.minusDays(10).dayOfMonth &&
            DateTime(a_alarmArray[5]).hourOfDay == time2.hourOfDay
        ){
            val mNoti000 = DateTime(a_alarmArray[5]).minuteOfHour
            val mNoti000c =  time2.minuteOfHour
        }
    }



    // For testing CustomDay
    fun unitTestRegisterAlarmCustomDay(a_alarmArray: LongArray) {
        /*
        	Alarm index (noti type)
        	1: t
        	2: t-1d
        	3: t-2d
        	4: t-5d
        	5: t-7d
        	6: t-10d
         */

        val time = DateTime()
        // Base time is yesterday
        val timeDay100 = time.minusDays(1)

        // setup input: t t-1d t-2d t-5d t-7d t-10d
        var index = 0
        for (i in a_alarmArray) {
            a_alarmArray[index] = if (index == 0) {
                timeDay100.millis
            }
            else if ( index == 1) {
                timeDay100.minusDays(1).millis
            }
            else if (index == 2) {
                timeDay100.minusDays(2).millis
            }
            else if (index == 3) {
                timeDay100.minusDays(5).millis
            }
            else if (index == 4) {
                timeDay100.minusDays(7).millis
            }
            else if (index == 5) {
                timeDay100.minusDays(10).millis
            }
            else {
                0
            }
            index++
        }
        // run
        if( DateTime(a_alarmArray[0]).year == timeDay100.year &&
            DateTime(a_alarmArray[0]).monthOfYear == timeDay100.monthOfYear &&
            DateTime(a_alarmArray[0]).dayOfMonth == timeDay100.dayOfMonth){
        }
        if( DateTime(a_alarmArray[1]).year == timeDay100.minusDays(1).year &&
            DateTime(a_alarmArray[1]).monthOfYear == timeDay100.minusDays(1).monthOfYear &&
            DateTime(a_alarmArray[1]).dayOfMonth == timeDay100.minusDays(1).dayOfMonth){
        }
        if( DateTime(a_alarmArray[2]).year == timeDay100.minusDays(2).year &&
            DateTime(a_alarmArray[2]).monthOfYear == timeDay100.minusDays(2).monthOfYear &&
            DateTime(a_alarmArray[2]).dayOfMonth == timeDay100.minusDays(2).dayOfMonth
        ){
        }
        if(
            DateTime(a_alarmArray[3]).year == timeDay100.minusDays(5).year &&
            DateTime(a_alarmArray[3]).monthOfYear == timeDay100.minusDays(5).monthOfYear &&
            DateTime(a_alarmArray[3]).dayOfMonth == timeDay100.minusDays(5).dayOfMonth
        ){
        }
        if(
            DateTime(a_alarmArray[4]).year == timeDay100.minusDays(7).year &&
            DateTime(a_alarmArray[4]).monthOfYear == timeDay100.minusDays(7).monthOfYear &&
            DateTime(a_alarmArray[4]).dayOfMonth == timeDay100.minusDays(7).dayOfMonth
        ){
        }
        if(
            DateTime(a_alarmArray[5]).year == timeDay100.minusDays(10).year &&
            DateTime(a_alarmArray[5]).monthOfYear == timeDay100.minusDays(10).monthOfYear &&
            DateTime(a_alarmArray[5]).dayOfMonth == timeDay100.minusDays(10).dayOfMonth
        ){
        }


        // run
        countAlarmCustomDay(a_alarmArray, 1)

        // The base instant is taken before countAlarmCustomDay reads now, so yesterday plus one
        // day is still slightly earlier than its now. The loop then takes a second step, which
        // makes tomorrow the expected date. Only year and month are compared.
        val thisTimePlus100 = time.plusDays(1)


        if( DateTime(a_alarmArray[0]).year == thisTimePlus100.year &&
            DateTime(a_alarmArray[0]).monthOfYear == thisTimePlus100.monthOfYear){
            val mNoti00 = DateTime(a_alarmArray[0]).dayOfMonth
            val mNoti00c = thisTimePlus100.dayOfMonth
        }




        // Set the past dates again before the second run
        val timeDay200 = time.minusDays(1)

        // The same offsets are refilled from yesterday because the first run rewrote the slots and
        // cleared the early ones. With period 1, t-10d lands nine days ago and becomes 0.
        var indexInsufficientData = 0
        for (i in a_alarmArray) {

            a_alarmArray[indexInsufficientData] =
                if (indexInsufficientData == 0) {
                    timeDay200.millis
                }
                else if ( indexInsufficientData == 1) {
                    timeDay200.minusDays(1).millis
                }
                else if (indexInsufficientData == 2) {
                    timeDay200.minusDays(2).millis
                }
                else if (indexInsufficientData == 3) {
                    timeDay200.minusDays(5).millis
                }
                else if (indexInsufficientData == 4) {
                    timeDay200.minusDays(7).millis
                }
                else if (indexInsufficientData == 5) {
                    timeDay200.minusDays(10).millis
                }
                else {
                    0
                }
            indexInsufficientData++
        }

        // run
        countAlarmCustomDay(a_alarmArray, 2)

        // With a period of 2, one step from yesterday already reaches tomorrow at the same time of
        // day.
        val thisTimePlus200 = time.plusDays(1)


        if( DateTime(a_alarmArray[0]).year == thisTimePlus200.year &&
            DateTime(a_alarmArray[0]).monthOfYear == thisTimePlus200.monthOfYear){
            val mNoti00 = DateTime(a_alarmArray[0]).dayOfMonth
            val mNoti00c = thisTimePlus200.dayOfMonth
        }



    }




}
