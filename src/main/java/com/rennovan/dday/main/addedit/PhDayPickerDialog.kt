/*
 * Lets the user pick a calendar day, starting from a caller-supplied timestamp, and passes the
 * choice to onDateSetListener when OK is pressed. setDialog stores the timestamp and the listener
 * and builds the button handler. onCreateDialog then converts the timestamp with Joda DateTime,
 * initializes the DatePicker and keeps it in pickerDate for the handler to read. Cancel only
 * closes the dialog.
 */
package com.rennovan.dday.main.addedit

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.DatePicker

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.rennovan.PhAssert
import com.rennovan.baseframe.manager.dialog.PhBaseDialogFragment
import com.rennovan.baseframe.manager.dialog.PhDialogType
import com.rennovan.dday.R

import org.joda.time.DateTime

class PhDayPickerDialog : PhBaseDialogFragment() {
    /**
     * Epoch milliseconds of the initial date; 0 until setDialog sets it.
     */
    private var timeByMillis: Long = 0
    private lateinit var dateSetListener: onDateSetListener
    private lateinit var pickerDate: DatePicker

    init {
        mPositiveId = R.string.common_ok
        mNegativeId = R.string.common_cancel
    }

    override fun onCreateDialog(a_savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalArgumentException("activity is null")
        // Inflated with a null root because the view is handed to the builder's setView rather
        // than to a container.
        val customView = (activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.dlg_day_picker, null)

        val date = DateTime(timeByMillis)
        val nYear = date.year
        val nMonth = date.monthOfYear - 1 // DatePicker 의 월은 0 부터 시작
        val nDate = date.dayOfMonth
        pickerDate = customView.findViewById(R.id.dp_date)
        // No change listener: the picked values are read only when OK is pressed.
        pickerDate.init(nYear
            , nMonth
            , nDate, null
        )

        val builder = MaterialAlertDialogBuilder(activity)
        builder.apply {
            setTitle(R.string.change_date)
            setPositiveButton(mPositiveId, mClickListener)
            setNegativeButton(mNegativeId, mClickListener)
            setView(customView)
        }
        return builder.create()
    }

    override fun setDialog(a_type: PhDialogType, vararg a_args: Any?) {
        PhAssert.assertTrue("Arguments 개수가 잘못됨", a_args.size == 2)
        PhAssert.assertTrue("Arguments[0] 이 Long 이 아닌 argument", a_args[0] is Long)
        PhAssert.assertTrue("Arguments[1] 이 onDateSetListener 이 아닌 argument", a_args[1] is onDateSetListener)
        timeByMillis = a_args[0] as Long
        dateSetListener = a_args[1] as onDateSetListener
        // onCreateDialog hands this to both buttons, so setDialog must be called first; only the
        // positive button reports a date.
        mClickListener = DialogInterface.OnClickListener{_, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                pickerDate.clearFocus()
                // clearFocus commits a half-typed field first; the +1 turns the picker's 0-based
                // month back to 1–12, so 11 becomes 12 for December.
                dateSetListener.onChangeDate(pickerDate.year, pickerDate.month +1, pickerDate.dayOfMonth)
            }
        }
    }

    interface onDateSetListener {
        fun onChangeDate(a_year: Int, a_month: Int, a_day: Int)
    }
}
