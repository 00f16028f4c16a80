package com.rennovan.dday.main.calendar.dayitem

/**
 * One holiday from the holiday XML. A year of 0 means every year.
 */
class PhHolidayItem : Cloneable {
    var year = 0
    var month = 0
    var day = 0
    var desc: String? = null
    var lunar = false
    var series = false
    var nThWeekdayInMonth = 0
    var dayOfWeek = 0

    // The parser writes lunar and series; the adapter reads them under these names.
    val isLunar get() = lunar
    val isSeries get() = series

    public override fun clone(): PhHolidayItem = super.clone() as PhHolidayItem
}
