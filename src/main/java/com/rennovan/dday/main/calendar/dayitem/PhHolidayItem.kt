package com.rennovan.dday.main.calendar.dayitem

/**
 * One holiday from the holiday XML. A year of 0 means every year.
 */
class PhHolidayItem : Cloneable {
    var year = 0
    var month = 0
    var day = 0
    var desc: String? = null
    var isLunar = false
    var isSeries = false
    var nThWeekdayInMonth = 0
    var dayOfWeek = 0

    public override fun clone(): PhHolidayItem = super.clone() as PhHolidayItem
}
