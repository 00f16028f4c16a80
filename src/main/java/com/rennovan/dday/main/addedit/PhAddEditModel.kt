/*
 * Holds the d-day being added or edited. The id, date, day type and alarms are plain fields, and
 * the other properties read through to a backing PhDdayEntity. setEntity must run before any
 * entity-backed property or alarmArray is read, or the lateinit access throws. setEntity also
 * overwrites dateTime, dayType and alarmArray from the entity.
 */
package com.rennovan.dday.main.addedit

import com.rennovan.dday.database.entity.PhDdayEntity
import com.rennovan.dday.main.dayextension.PhDayType
import org.joda.time.DateTime

class PhAddEditModel
{
    private lateinit var ddayEntity : PhDdayEntity

    // setEntity never changes this, so it stays CURSOR_INIT unless a caller assigns it.
    var id : Int = PhAddEditActivity.CURSOR_INIT
    // Start of tomorrow in the default time zone; for example, at 15:30 on the 4th it becomes
    // 00:00 on the 5th.
    var dateTime : DateTime = DateTime().plusDays(1).withTimeAtStartOfDay()
    var dayType = PhDayType.DDAY
    lateinit var alarmArray : LongArray

    val title: String get()
    {
        return ddayEntity.strTitle
    }

    val titleColor: Int get()
    {
        return ddayEntity.titleColor
    }

    val dateColor: Int get()
    {
        return ddayEntity.dateColor
    }

    var imagePath: String? get()
    {
        return ddayEntity.strImagePath
    }

    set(a_strImage)
    {
        ddayEntity.strImagePath = a_strImage
    }

    var bgImagePath: String? get()
    {
        return ddayEntity.strBgImagePath
    }

    set(a_strImage)
    {
        ddayEntity.strBgImagePath = a_strImage
    }

    val countColor: Int get()
    {
        return ddayEntity.countColor
    }

    val backgroundColor: Int get()
    {
        return ddayEntity.bgColor
    }

    val widgetTitleColor: Int get()
    {
        return ddayEntity.widgetTitleColor
    }

    val widgetCountColor: Int get()
    {
        return ddayEntity.widgetCountColor
    }

    val widgetBackgroundColor: Int get()
    {
        return ddayEntity.widgetBgColor
    }

    val showNotification: Boolean get()
    {
        // Stored as an Int; only 1 reads as true, and any other value reads as false.
        return ddayEntity.showNotification == 1
    }

    fun setEntity(a_ddayEntity: PhDdayEntity?)
    {
        // The new entity takes the current dateTime millis and dayType value, so setting those
        // before setEntity(null) shapes it; the remaining fields are zero, empty or null.
        if (a_ddayEntity == null)
        {
            // No stored entity: create a fresh one from the current defaults
            ddayEntity = PhDdayEntity(0, "",0,
                dateTime.millis,0,
                dayType.value, 0, 0, null, null,
                0, 0, 0, 0, dateTime.millis,
                0L, 0L, 0L, 0L, 0L
            )
        }
        else
            ddayEntity = a_ddayEntity

        // Rebuilt from the entity's millis in the default zone; for a new entity this gives back
        // the same instant.
        dateTime = DateTime(ddayEntity.dateMillis)
        dayType = ddayEntity.type
        alarmArray = ddayEntity.alarmArray
    }
}
