package com.rennovan.dday.main.addedit

import com.rennovan.dday.database.entity.PhDdayEntity
import com.rennovan.dday.main.dayextension.PhDayType
import org.joda.time.DateTime

/**
 * setEntity must run before any other getter or setter, because ddayEntity and alarmArray are
 * lateinit and throw until assigned.
 */
class PhAddEditModel
{
    private lateinit var ddayEntity : PhDdayEntity

    // CURSOR_INIT (-1) means no stored record has been loaded.
    var id : Int = PhAddEditActivity.CURSOR_INIT
    // New entries default to the start of the next local day.
    var dateTime : DateTime = DateTime().plusDays(1).withTimeAtStartOfDay()
    var dayType = PhDayType.DDAY
    lateinit var alarmArray : LongArray

    fun getTitle(): String
    {
        return ddayEntity.strTitle
    }

    fun getTitleColor(): Int
    {
        return ddayEntity.titleColor
    }

    fun getDateColor(): Int
    {
        return ddayEntity.dateColor
    }

    fun getImagePath(): String?
    {
        return ddayEntity.strImagePath
    }

    fun setImagePath(a_strImage: String?)
    {
        ddayEntity.strImagePath = a_strImage
    }

    fun getBgImagePath(): String?
    {
        return ddayEntity.strBgImagePath
    }

    fun setBgImagePath(a_strImage: String?)
    {
        ddayEntity.strBgImagePath = a_strImage
    }

    fun getCountColor(): Int
    {
        return ddayEntity.countColor
    }

    fun getBackgroundColor(): Int
    {
        return ddayEntity.bgColor
    }

    fun getWidgetTitleColor(): Int
    {
        return ddayEntity.widgetTitleColor
    }

    fun getWidgetCountColor(): Int
    {
        return ddayEntity.widgetCountColor
    }

    fun getWidgetBackgroundColor(): Int
    {
        return ddayEntity.widgetBgColor
    }

    fun getShowNotification(): Boolean
    {
        // The entity stores the flag as an Int; only 1 counts as true.
        return ddayEntity.showNotification == 1
    }

    fun setEntity(a_ddayEntity: PhDdayEntity?)
    {
        if (a_ddayEntity == null)
        {
            // No stored entity: create a fresh one from the current defaults
            ddayEntity = PhDdayEntity(0, "",0,
                dateTime.millis,0,
                dayType.value, 0, 0, null, null,
                0, 0, 0, 0, DateTime().withTimeAtStartOfDay().millis,
                0L, 0L, 0L, 0L, 0L
            )
        }
        else
            ddayEntity = a_ddayEntity

        // Re-read from the entity in both branches, so these fields always match ddayEntity
        // afterwards.
        dateTime = DateTime(ddayEntity.dateMillis)
        dayType = ddayEntity.type
        alarmArray = ddayEntity.getAlarmArray()
    }
}
