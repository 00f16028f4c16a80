/*
 * Builds the list of day cells for one month view of a calendar, and tags those cells with
 * holidays, lunar dates and stored D-day entries. setTimeInMillis moves to the first day of a
 * month and fills dayItemList in three steps: trailing days of the previous month, the month
 * itself, then leading days of the next month. updateHolidayList loads the holiday XML, resolves
 * it into month/day entries for the displayed year in curHolidayList, and re-tags every cell.
 * buildDayItem reads curHolidayList as it is when the cell is built, so holiday marks for a newly
 * chosen month appear only after updateHolidayList runs again. setDdayEntity attaches entities to
 * cells of the displayed month only.
 */
package com.rennovan.dday.main.calendar.dayitem

import android.content.Context
import android.text.TextUtils
import com.ibm.icu.util.ChineseCalendar
import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.dday.PhDdayDefine.PhPreference
import com.rennovan.dday.R
import com.rennovan.dday.database.entity.PhDdayEntity
import com.rennovan.dday.main.dayextension.PhDayType
import com.rennovan.dday.setting.PhSettingActivity
import com.rennovan.dday.utils.PhLunarUtils
import com.rennovan.dday.utils.PhUtils
import java.util.Calendar
import com.ibm.icu.util.Calendar as IcuCalendar
import org.apache.commons.lang3.StringUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

/**
 * 달력의 날짜 영역
 */
class PhDayItemAdapter(a_context: Context, a_isShowDetail: Boolean) {
    /**
     * Held as the application context so the adapter does not keep a UI context alive; it is used
     * for resources, strings and preferences.
     */
    private val context: Context = a_context.applicationContext

    /**
     * After setTimeInMillis this is always the first day of the displayed month, keeping the time
     * of day from the given millis.
     */
    private var dateTime = DateTime()

    /**
     * One shared ICU Chinese calendar serves both getLunarDay and updateHolidayList_lunar. Each
     * use sets the fields it reads before reading them.
     */
    private val chineseCalendar = ChineseCalendar()

    /**
     * Filled only by the parser callback in updateHolidayList, so updateViewingHolidayList must
     * not run before that callback.
     */
    private lateinit var allHolidayList: ArrayList<PhHolidayItem>

    /**
     * Cells in display order: previous-month padding, then this month, then next-month padding.
     */
    val dayItemList = arrayListOf<PhDayItem>()
    /**
     * Holidays resolved to concrete month/day values for the displayed year. Entries with year 0
     * apply to any year in setHolidayInfo.
     */
    private val curHolidayList = arrayListOf<PhHolidayItem>()

    /**
     * Present only when the adapter is built with a_isShowDetail true. When it is null, no
     * solar-term, zodiac, customs, Hansik or Sambok data is computed.
     */
    private var detailDayInfo: PhDayItemDetail? = null

    init {
        if (a_isShowDetail) {
            detailDayInfo = PhDayItemDetail(a_context)
        }
    }

    /**
     * The Hansik data is set for months 3 to 5 and the Sambok data for months 6 to 9, before any
     * cells are built, because buildDayItem reads detailDayInfo. setNextMonth pads by the current
     * list size, so it must run after the other two builders.
     */
    fun setTimeInMillis(a_timeInMillis: Long) {
        dateTime = dateTime.withMillis(a_timeInMillis).dayOfMonth().withMinimumValue()

        dayItemList.clear()
        detailDayInfo?.let {
            if (dateTime.monthOfYear in 3..5) {
                it.setHansik(context.resources, dateTime)
            }
            if (dateTime.monthOfYear in 6..9) {
                it.setSambok(context.resources, dateTime)
            }
        }
        setLastMonth()
        setThisMonth()
        setNextMonth()
    }

    /**
     * The callback replaces the raw holiday list, recomputes curHolidayList for the current
     * dateTime, then clears and reapplies holiday tags on every existing cell, including padding
     * cells.
     */
    fun updateHolidayList() {
        val xmlParser = PhHolidayXmlParser.newInstance(context.resources, getHolidayResId()) { holidayList ->
            allHolidayList = holidayList
            updateViewingHolidayList()
            for (dayItem in dayItemList) {
                dayItem.clearHolidayTypeAndText()
                setHolidayInfo(dayItem)
            }
        }
        xmlParser.run()
    }

    /**
     * Each cell's entity list is cleared first, so calling this again replaces the earlier matches
     * rather than adding to them. Cells carrying the REST_DAY bit (padding from neighbouring
     * months) stay empty.
     */
    fun setDdayEntity(a_ddayEntityList: List<PhDdayEntity>) {
        for (dayItem in dayItemList) {
            //초기화 후 처리
            dayItem.ddayEntityList.clear()
            // 이전/다음 달 날짜는 제외
            if ((dayItem.type and PhDayItemType.REST_DAY) == PhDayItemType.REST_DAY) {
                continue
            }
            dayItem.run {
                a_ddayEntityList.forEach { entity ->
                    ddayEntityList.takeIf {
                        // takeIf yields the cell's list only when the entity's date rule matches
                        // this cell, and add runs only on a match.
                        when (entity.type) {
                            PhDayType.LUNAR -> {
                                // A lunar entity is converted to its lunar month and day, then
                                // back to a solar date in the cell's year. The anniversary
                                // therefore moves with the lunar calendar each year.
                                val lunarTime = PhLunarUtils.Solar2Lunar(entity.dateMillis)
                                val solarTime = PhLunarUtils.Lunar2Solar(year, lunarTime.month, lunarTime.day)
                                return@takeIf month == solarTime.monthOfYear
                                        && day == solarTime.dayOfMonth
                            }

                            // A monthly entity matches on day of month only. For example, an
                            // entity dated the 31st matches no cell in a 30-day month.
                            PhDayType.MONTHLY -> {
                                val solarTime = DateTime(entity.dateMillis)
                                return@takeIf day == solarTime.dayOfMonth
                            }

                            // An annual entity matches on month and day in any year.
                            PhDayType.ANNUALLY -> {
                                val solarTime = DateTime(entity.dateMillis)
                                return@takeIf month == solarTime.monthOfYear
                                        && day == solarTime.dayOfMonth
                            }

                            else -> {
                                val solarTime = DateTime(entity.dateMillis)
                                return@takeIf year == solarTime.year
                                        && month == solarTime.monthOfYear
                                        && day == solarTime.dayOfMonth
                            }
                        }
                    }?.add(entity)
                }
            }
        }
    }

    /**
     * Fills the leading row from the start date given by getFirstDayOfWeek up to the last day of
     * that month. For example, Wednesday 2024-05-01 on a Sunday-first device gives April 28 to 30,
     * which is three cells.
     */
    private fun setLastMonth() {
        val monthDate = getFirstDayOfWeek(dateTime)
        for (date in monthDate.dayOfMonth..monthDate.dayOfMonth().maximumValue) {
            val dayItem = buildDayItem(monthDate, date)
            dayItem.addType(PhDayItemType.REST_DAY)
            dayItemList.add(dayItem)
        }
    }

    /**
     * Marks isToday only when the device's current year and month equal the displayed ones.
     */
    private fun setThisMonth() {
        val today = DateTime()
        val max = dateTime.dayOfMonth().maximumValue
        val isThisMonth = (today.monthOfYear == dateTime.monthOfYear && today.year == dateTime.year)
        val todayDate = today.dayOfMonth
        for (date in 1..max) {
            val dayItem = buildDayItem(dateTime, date)
            if (isThisMonth && todayDate == date) {
                dayItem.isToday = true
            }
            dayItemList.add(dayItem)
        }
    }

    /**
     * Pads up to Day.MAX_SHOWING_DAY. For example, 3 leading cells plus 31 days leaves 42 - 34 = 8
     * cells from day 1 of the next month.
     */
    private fun setNextMonth() {
        val nextMonthDate = dateTime.plusMonths(1)
        //이전달 표시하고 남은 일수
        val maxSize = Day.MAX_SHOWING_DAY - dayItemList.size
        for (date in 1..maxSize) {
            val dayItem = buildDayItem(nextMonthDate, date)
            dayItem.addType(PhDayItemType.REST_DAY)
            dayItemList.add(dayItem)
        }
    }

    /**
     * Produces text like "5.6", prefixed with the leap-month string when the month is a leap
     * month. The year handed on is ICU's extended year minus LUNAR_EXTENDED_YEAR.
     */
    private fun getLunarDay(a_dateTime: DateTime): String {
        chineseCalendar.timeInMillis = a_dateTime.millis
        return getReviseLunarDay(
            chineseCalendar[IcuCalendar.EXTENDED_YEAR] - Day.LUNAR_EXTENDED_YEAR,
            chineseCalendar[IcuCalendar.MONTH] + 1,
            chineseCalendar[IcuCalendar.DATE],
            chineseCalendar[IcuCalendar.IS_LEAP_MONTH] == 1,
        )
    }

    /**
     * Applies fixed per-year shifts to ICU's lunar month and day, then formats the result. Years
     * not listed pass through unchanged apart from the leap prefix.
     */
    private fun getReviseLunarDay(
        a_lunarYear: Int,
        a_lunarMonth: Int,
        a_lunarDay: Int,
        a_leapMonth: Boolean,
    ): String {
        var lunarMonth = a_lunarMonth
        var lunarDay = a_lunarDay
        // 연도별 음력 날짜 보정 (하루 앞당김)
        when (a_lunarYear) {
            // In the listed years, every day of the named month moves back one day, and day 1
            // becomes day 30 of the month before. For 1958, 2028 and 2030, month 1 day 1 becomes
            // 12.30.
            1958 -> {
                if (a_lunarMonth == 1) {
                    if (a_lunarDay == 1) {
                        lunarMonth = 12
                        lunarDay = 30
                    } else {
                        lunarDay--
                    }
                }
            }

            // For example, 2012 lunar 5.1 becomes 4.30 and 5.7 becomes 5.6.
            2012 -> {
                if (a_lunarMonth == 5) {
                    if (a_lunarDay == 1) {
                        lunarMonth--
                        lunarDay = 30
                    } else {
                        lunarDay--
                    }
                }
            }

            2013 -> {
                if (a_lunarMonth == 5) {
                    if (a_lunarDay == 1) {
                        lunarMonth--
                        lunarDay = 30
                    } else {
                        lunarDay--
                    }
                }
            }

            // Only the month number changes here: non-leap month 6 of 2017 is shown as month 5,
            // with the day kept.
            2017 -> {
                if (a_lunarMonth == 6 && !a_leapMonth) {
                    lunarMonth--
                }
            }

            2018 -> {
                if (a_lunarMonth == 10) {
                    if (a_lunarDay == 1) {
                        lunarMonth--
                        lunarDay = 30
                    } else {
                        lunarDay--
                    }
                }
            }

            2019 -> {
                if (a_lunarMonth == 11) {
                    if (a_lunarDay == 1) {
                        lunarMonth--
                        lunarDay = 30
                    } else {
                        lunarDay--
                    }
                }
            }

            2020 -> {
                if (a_lunarMonth == 2) {
                    if (a_lunarDay == 1) {
                        lunarMonth--
                        lunarDay = 30
                    } else {
                        lunarDay--
                    }
                }
            }

            2023 -> {
                if (a_lunarMonth == 4) {
                    if (a_lunarDay == 1) {
                        lunarMonth--
                        lunarDay = 30
                    } else {
                        lunarDay--
                    }
                }
            }

            2028 -> {
                if (a_lunarMonth == 1) {
                    if (a_lunarDay == 1) {
                        lunarMonth = 12
                        lunarDay = 30
                    } else {
                        lunarDay--
                    }
                }
            }

            2030 -> {
                if (a_lunarMonth == 1) {
                    if (a_lunarDay == 1) {
                        lunarMonth = 12
                        lunarDay = 30
                    } else {
                        lunarDay--
                    }
                }
            }
        }
        // The prefix is decided from the original ICU month and flag and the shifted month, as
        // described below.
        val sb = StringBuilder()
        // In 2017, month 5 shifted from ICU's month 6 gets the leap prefix and month 6 never does.
        // Other years follow ICU's leap flag.
        if (a_lunarYear == 2017) {
            if (lunarMonth == 5 && a_lunarMonth == 6) {
                sb.append(context.getString(R.string.prefix_leap_month))
            } else if (lunarMonth != 6 && a_leapMonth) {
                sb.append(context.getString(R.string.prefix_leap_month))
            }
        } else {
            if (a_leapMonth) {
                sb.append(context.getString(R.string.prefix_leap_month))
            }
        }
        return sb.append(lunarMonth).append(".").append(lunarDay).toString()
    }

    // 대체공휴일 처리
    private fun updateViewingHolidayList() {
        // Rebuilt from scratch for the year of dateTime. Each raw entry is routed to one resolver:
        // lunar first, then nth-weekday when nThWeekdayInMonth is positive, otherwise the
        // fixed-date path.
        curHolidayList.clear()
        val filteredHolidays = allHolidayList.filter { it.year == 0 || it.year == dateTime.year }
        for (holidayItem in filteredHolidays) {
            if (holidayItem.isLunar) {
                updateHolidayList_lunar(holidayItem)
            } else if (holidayItem.nThWeekdayInMonth > 0) {
                updateHolidayList_nThWeekdayInMonth(holidayItem)
            } else {
                updateHolidayList_en(holidayItem)
            }
        }
    }

    /**
     * Converts a lunar month/day holiday to its solar date in the displayed year, always using the
     * non-leap month.
     */
    private fun updateHolidayList_lunar(a_holidayItem: PhHolidayItem) {
        val now = DateTime()
        val year = dateTime.year
        val lastMonth = dateTime.minusMonths(1).monthOfYear
        val thisMonth = dateTime.monthOfYear
        val nextMonth = dateTime.plusMonths(1).monthOfYear
        // Adding LUNAR_EXTENDED_YEAR reverses the subtraction done in getLunarDay, turning the
        // displayed year into ICU's extended year.
        chineseCalendar.set(IcuCalendar.EXTENDED_YEAR, year + Day.LUNAR_EXTENDED_YEAR)
        chineseCalendar.set(IcuCalendar.IS_LEAP_MONTH, 0)
        chineseCalendar.set(IcuCalendar.MONTH, a_holidayItem.month - 1)
        chineseCalendar.set(IcuCalendar.DATE, a_holidayItem.day)
        var lunarDateTime = now.withMillis(chineseCalendar.timeInMillis)

        if (lunarDateTime.monthOfYear != lastMonth //
            && lunarDateTime.monthOfYear == thisMonth //
            && lunarDateTime.monthOfYear == nextMonth
        ) {
            return
        }
        val holidayItem = PhHolidayItem()
        // 연도별 양력 날짜 보정
        if (year == 2023 && lunarDateTime.monthOfYear == 5 && lunarDateTime.dayOfMonth == 26) {
            // Fixed per-year shifts move these computed solar dates one day later. For example, a
            // result of May 26 in 2023 becomes May 27.
            lunarDateTime = lunarDateTime.plusDays(1)
        }
        if (year == 2028 && lunarDateTime.monthOfYear == 1 && lunarDateTime.dayOfMonth == 26) {
            lunarDateTime = lunarDateTime.plusDays(1)
        }
        if (year == 2030 && lunarDateTime.monthOfYear == 2 && lunarDateTime.dayOfMonth == 2) {
            lunarDateTime = lunarDateTime.plusDays(1)
        }

        holidayItem.month = lunarDateTime.monthOfYear
        holidayItem.day = lunarDateTime.dayOfMonth
        holidayItem.desc = a_holidayItem.desc
        curHolidayList.add(holidayItem)
        // A series holiday also adds the day before and the day after, with no description. For
        // example, a main day of Feb 10 adds Feb 9 and Feb 11.
        if (a_holidayItem.isSeries) {
            var tempTime = lunarDateTime.minusDays(1)
            val holidayItem1 = PhHolidayItem()
            holidayItem1.month = tempTime.monthOfYear
            holidayItem1.day = tempTime.dayOfMonth
            curHolidayList.add(holidayItem1)
            tempTime = tempTime.plusDays(2)
            val holidayItem2 = PhHolidayItem()
            holidayItem2.month = tempTime.monthOfYear
            holidayItem2.day = tempTime.dayOfMonth
            curHolidayList.add(holidayItem2)
        }
    }

    /**
     * Resolves "nth given weekday of a month". The entry is added only when the displayed month is
     * the holiday's month.
     */
    private fun updateHolidayList_nThWeekdayInMonth(a_holidayItem: PhHolidayItem) {
        val dayOfWeek = a_holidayItem.dayOfWeek
        var date = LocalDate(dateTime).withDayOfMonth(1)
        if (a_holidayItem.year == 0 //
            && a_holidayItem.month == 5 //
            && a_holidayItem.nThWeekdayInMonth == 5 //
            && a_holidayItem.dayOfWeek == DateTimeConstants.MONDAY //
            && date.monthOfYear == a_holidayItem.month
        ) { //5월 마지막 월요일
            // The last day of May is moved to the Monday of its Monday-based Joda week, which is
            // the last Monday. For example, Friday May 31, 2024 gives May 27.
            date = date.dayOfMonth().withMaximumValue().withDayOfWeek(DateTimeConstants.MONDAY)
            val holidayItem = PhHolidayItem()
            holidayItem.month = date.monthOfYear
            holidayItem.day = date.dayOfMonth
            holidayItem.desc = a_holidayItem.desc
            curHolidayList.add(holidayItem)
        } else {
            // 해당 월의 첫 번째 요일까지의 일수
            val betweenDay = if (a_holidayItem.dayOfWeek < date.dayOfWeek) {
                dayOfWeek + DateTimeConstants.DAYS_PER_WEEK - date.dayOfWeek
            } else {
                dayOfWeek - date.dayOfWeek
            }
            // This lands on the first matching weekday of the month. For example, a month starting
            // on Wednesday (3) with Monday (1) as target gives 1 + 7 - 3 = 5 days, so the 6th; an
            // nth of 3 then adds 2 weeks, giving the 20th.
            date = date.plusDays(betweenDay)
            if (date.monthOfYear == a_holidayItem.month) {
                date = date.plusWeeks(a_holidayItem.nThWeekdayInMonth - 1)

                val holidayItem = PhHolidayItem()
                holidayItem.month = date.monthOfYear
                holidayItem.day = date.dayOfMonth
                holidayItem.desc = a_holidayItem.desc
                curHolidayList.add(holidayItem)
            }
        }
    }

    /**
     * The local dateTime shadows the field. It is the holiday's month and day in the displayed
     * year, and Joda throws if that day does not exist in that year, for example 2.29 in 2023.
     */
    private fun updateHolidayList_en(a_holidayItem: PhHolidayItem) {
        val dateTime = LocalDate(dateTime)
            .withMonthOfYear(a_holidayItem.month)
            .withDayOfMonth(a_holidayItem.day)
        when (dateTime.dayOfWeek) {
            // A Saturday holiday adds a copy one day earlier, labelled as the alternative holiday.
            // The real holiday is kept as well.
            DateTimeConstants.SATURDAY -> {
                val holidayItem = a_holidayItem.clone()
                holidayItem.day -= 1
                holidayItem.desc = context.getString(R.string.holiday_ko_alternative)
                curHolidayList.add(holidayItem) //대체공휴일
                curHolidayList.add(a_holidayItem) //실제공휴일
            }

            // A Sunday holiday adds an alternative one day later. For example, a holiday on Sunday
            // the 3rd also marks the 4th.
            DateTimeConstants.SUNDAY -> {
                val holidayItem = a_holidayItem.clone()
                holidayItem.day += 1
                holidayItem.desc = context.getString(R.string.holiday_ko_alternative)
                curHolidayList.add(holidayItem)
                curHolidayList.add(a_holidayItem)
            }

            else -> {
                curHolidayList.add(a_holidayItem)
            }
        }
    }

    /**
     * Returns the first cell's date for a month starting at a_dateTime, following the device's
     * first day of week. Joda weeks run Monday to Sunday, so withDayOfWeek(SUNDAY) after
     * minusWeeks(1) gives the Sunday just before the first day. A month that starts on the
     * device's first weekday is preceded by a full week of the previous month.
     */
    private fun getFirstDayOfWeek(a_dateTime: DateTime): DateTime {
        val calendar = Calendar.getInstance()
        return when (calendar.firstDayOfWeek) {
            Calendar.SUNDAY -> a_dateTime.minusWeeks(1).withDayOfWeek(DateTimeConstants.SUNDAY)
            Calendar.MONDAY -> if (a_dateTime.dayOfWeek == DateTimeConstants.MONDAY) {
                a_dateTime.minusWeeks(1).withDayOfWeek(DateTimeConstants.MONDAY)
            } else {
                a_dateTime.withDayOfWeek(DateTimeConstants.MONDAY)
            }
            Calendar.SATURDAY -> if (a_dateTime.dayOfWeek == DateTimeConstants.SUNDAY) {
                a_dateTime.withDayOfWeek(DateTimeConstants.SATURDAY)
            } else {
                a_dateTime.minusWeeks(1).withDayOfWeek(DateTimeConstants.SATURDAY)
            }
            else -> a_dateTime.minusWeeks(1).withDayOfWeek(DateTimeConstants.SUNDAY)
        }
    }

    /**
     * Builds one cell for day a_date of a_dateTime's month, setting the weekday type, lunar text,
     * detail data and holiday tags.
     */
    private fun buildDayItem(a_dateTime: DateTime, a_date: Int): PhDayItem {
        val time = a_dateTime
            .withDayOfMonth(a_date)
        val dayItem = PhDayItem()
        dayItem.setDate(a_year = time.year, a_month = time.monthOfYear, a_day = a_date)
        dayItem.solarDay = a_date.toString()
        when (time.dayOfWeek) {
            DateTimeConstants.SATURDAY -> dayItem.addType(PhDayItemType.SAT_DAY)
            DateTimeConstants.SUNDAY -> dayItem.addType(PhDayItemType.SUN_DAY)
            else -> dayItem.addType(PhDayItemType.WEEK_DAY)
        }
        dayItem.lunarDay = getLunarDay(time)
        // Index 1 is always the lunar day, because the leap prefix, if any, stays in index 0.
        val lunarDayArray = StringUtils.split(dayItem.lunarDay, ".").map { it.toIntOrNull() }
        when (lunarDayArray[1]) {
            9, 10, 19, 20, 29, 30 -> dayItem.isWithoutGhost = true
        }
        detailDayInfo?.let { info ->
            dayItem.jeolgi = info.getJeolgi(info.solortoso24(time.year, time.monthOfYear, 20, 1, 0), time.monthOfYear, a_date)
            // The solar dates are checked first, using keys like "4.5". If they give nothing, the
            // lunar text is tried with the solar flag false.
            dayItem.zodiac = info.getZodiac(time.year, time.monthOfYear, a_date)
            if (time.monthOfYear == 4 && (a_date == 5 || a_date == 6)) {
                dayItem.customs = info.getSeasonalCustoms(dayItem.month.toString() + "." + dayItem.solarDay, true)
            } else if (time.monthOfYear == 7 && (11 <= a_date && a_date <= 30)) {
                dayItem.customs = info.getSeasonalCustoms(dayItem.month.toString() + "." + dayItem.solarDay, true)
            } else if (time.monthOfYear == 8 && (7 <= a_date && a_date <= 16)) {
                dayItem.customs = info.getSeasonalCustoms(dayItem.month.toString() + "." + dayItem.solarDay, true)
            }
            //중복 처리. 양력 먼저 체크하고 음력 풍속
            if (TextUtils.isEmpty(dayItem.customs)) {
                dayItem.customs = info.getSeasonalCustoms(dayItem.lunarDay, false)
            }
        }
        setHolidayInfo(dayItem)
        return dayItem
    }

    /**
     * Every matching entry adds the SOLAR_HOLIDAY bit, and the last match's description wins.
     * Series entries carry no description, so they can replace an earlier one with theirs.
     */
    private fun setHolidayInfo(a_dayItem: PhDayItem) {
        curHolidayList
            .filter { it.year == 0 || a_dayItem.year == it.year }
            .filter { a_dayItem.month == it.month }
            .filter { a_dayItem.day == it.day }
            .forEach {
                a_dayItem.addType(PhDayItemType.SOLAR_HOLIDAY)
                a_dayItem.holidayDesc = it.desc
            }
    }

    /**
     * When the preference is still at its default, the list is chosen by locale language;
     * otherwise the saved choice picks Korean, US or the generic list.
     */
    private fun getHolidayResId(): Int {
        val preferenceHoliday: Int = PhRuntimeConfig.getIntPreference(context, PhPreference.CALENDAR_HOLIDAY, PhSettingActivity.PreferenceDefaults.CALENDAR_HOLIDAY)

        return when (preferenceHoliday) {
            PhSettingActivity.PreferenceDefaults.CALENDAR_HOLIDAY -> when (PhUtils.getLocale(context).language) {
                "ko" -> R.xml.holiday_list_ko
                "en" -> R.xml.holiday_list_en
                else -> R.xml.holiday_list
            }
            PhSettingActivity.PreferenceCalendarHoliday.KOREA -> R.xml.holiday_list_ko
            PhSettingActivity.PreferenceCalendarHoliday.USA -> R.xml.holiday_list_en
            else -> R.xml.holiday_list
        }
    }

    interface Day {
        companion object {
            /**
             * Offset between ICU's extended Chinese year and the year numbers used by
             * getReviseLunarDay and updateHolidayList_lunar.
             */
            const val LUNAR_EXTENDED_YEAR = 2637

            /**
             * Total number of cells; setNextMonth fills the list up to this count.
             */
            const val MAX_SHOWING_DAY = 42
        }
    }
}
