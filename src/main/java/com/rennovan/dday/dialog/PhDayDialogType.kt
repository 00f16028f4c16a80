/*
 * Pairs each dialog kind with the class that implements it, behind the PhDialogType interface.
 * Code that receives one constant can get both the dialog class and a string name from it.
 */
package com.rennovan.dday.dialog

import com.rennovan.baseframe.manager.dialog.PhDialogType
import com.rennovan.dday.main.PhDayBatteryDialog
import com.rennovan.dday.main.addedit.PhDayAlarmDialog
import com.rennovan.dday.main.addedit.PhDayLunarPickerDialog
import com.rennovan.dday.main.addedit.PhDayPickerDialog
import com.rennovan.dday.main.addedit.PhDayTypeDialog
import com.rennovan.dday.main.addedit.PhIconListDialog
import com.rennovan.dday.main.addedit.PhInsertIconDialog
import com.rennovan.dday.main.calendar.PhDatePickerDialog

/**
 * The constructor takes any Class<*>; nothing here checks that it is a dialog, and getDialogClass
 * returns it unchanged.
 */
enum class PhDayDialogType(private val dialogClass: Class<*>) : PhDialogType {
    BATTERY(PhDayBatteryDialog::class.java),
    DELETE_DDAY(PhDeleteDdayItemDialog::class.java),
    INSERT_ICON(PhInsertIconDialog::class.java),
    ICON_LIST(PhIconListDialog::class.java),
    DAY_TYPE(PhDayTypeDialog::class.java),
    DATE_PICKER(PhDayPickerDialog::class.java),
    DATE_LUNAR_PICKER(PhDayLunarPickerDialog::class.java),
    CALENDAR_DATE_PICK(PhDatePickerDialog::class.java),
    ALARM_PICK(PhDayAlarmDialog::class.java);

    override fun getDialogClass(): Class<*> {
        return dialogClass
    }

    /**
     * Enum toString is not overridden here, so this returns the constant's name, for example
     * "DELETE_DDAY".
     */
    override fun getString(): String {
        return toString()
    }
}
