/*
 * Shows a date picker with a label under it that holds the result of PhLunarUtils.Solar2Lunar for
 * the chosen day, and reports the picked date through onDateLunarSetListener. The caller runs
 * setDialog first with an epoch-millisecond timestamp and the listener. onCreateDialog then
 * inflates the layout into customView, and onCreateView hands that same view back. onViewCreated
 * fills both the label and the picker from timeByMillis. Pressing OK reads the picker back and
 * forwards the year, a 1-based month and the day.
 */
package com.rennovan.dday.main.addedit

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.rennovan.PhAssert
import com.rennovan.baseframe.manager.dialog.PhBaseDialogFragment
import com.rennovan.baseframe.manager.dialog.PhDialogType
import com.rennovan.dday.R
import com.rennovan.dday.utils.PhLunarUtils

import org.joda.time.DateTime

class PhDayLunarPickerDialog : PhBaseDialogFragment() {
    /**
     * Starting instant in epoch milliseconds; it stays 0 until setDialog stores the caller's
     * value.
     */
    private var timeByMillis: Long = 0
    private lateinit var dateSetListener: onDateLunarSetListener
    private lateinit var customView: View

    init {
        mPositiveId = R.string.common_ok
        mNegativeId = R.string.common_cancel
    }

    override fun onCreateDialog(a_savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalArgumentException("activity is null")
        // Kept in a field because onCreateView returns this same view, which makes it this.view
        // for the later findViewById calls.
        customView = activity.layoutInflater.inflate(R.layout.dlg_day_lunar_picker, null)
        val builder = MaterialAlertDialogBuilder(activity)
        builder.apply {
            setTitle(R.string.change_date)
            setPositiveButton(mPositiveId, mClickListener)
            setNegativeButton(mNegativeId, mClickListener)
            setView(customView)
        }
        return builder.create()
    }

    override fun onCreateView(a_inflater: LayoutInflater, a_container: ViewGroup?, a_savedInstanceState: Bundle?): View? {
        return customView
    }

    override fun onViewCreated(a_view: View, a_savedInstanceState: Bundle?) {
        super.onViewCreated(a_view, a_savedInstanceState)
        bindLunarDate()
        bindDatePiker()
    }

    override fun setDialog(a_type: PhDialogType, vararg a_args: Any?) {
        // Requires exactly two arguments, in order: a Long timestamp, then the listener.
        PhAssert.assertTrue("Arguments 개수가 잘못됨", a_args.size == 2)
        PhAssert.assertTrue("Arguments[0] 이 Long 이 아닌 argument", a_args[0] is Long)
        PhAssert.assertTrue("Arguments[1] 이 onDateSetListener 이 아닌 argument", a_args[1] is onDateLunarSetListener)
        timeByMillis = a_args[0] as Long
        dateSetListener = a_args[1] as onDateLunarSetListener
        // onCreateDialog passes mClickListener to both buttons, so setDialog has to run before the
        // dialog is created; only the positive button reports a date.
        mClickListener = DialogInterface.OnClickListener{_, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                val picker = this.view?.findViewById<DatePicker>(R.id.dp_lunar_date)
                // clearFocus makes the picker commit a value still being typed into its fields
                // before year, month and day are read; the picker's month is 0-based, hence the +1
                // below.
                picker!!.clearFocus()
                dateSetListener.onChangeDate(picker.year, picker.month +1, picker.dayOfMonth)
            }
        }
    }

    private fun bindLunarDate() {
        // The returned date's year, month and day fill lunar_date_formatted in that order.
        val date = PhLunarUtils.Solar2Lunar(timeByMillis)
        val lunarFormat = getString(R.string.lunar_date_formatted)
        val lunarStr = String.format(lunarFormat, date.year, date.month, date.day)

        this.view!!.findViewById<TextView>(R.id.tv_lunar).let {
            it.text = lunarStr
        }
    }

    private fun bindDatePiker() {
        val date = DateTime(timeByMillis)
        this.view!!.findViewById<DatePicker>(R.id.dp_lunar_date).let {
            // Seeds the picker with a 0-based month, so Joda's 5 for May becomes 4. On each
            // change, the listener rebuilds a midnight DateTime from the new pick, adding 1 back
            // to the month, and refreshes tv_lunar the same way bindLunarDate does.
            it.init(date.year, date.monthOfYear-1, date.dayOfMonth
            ) { a_view, a_year, a_monthOfYear, a_dayOfMonth ->
                val date = PhLunarUtils.Solar2Lunar(DateTime(a_year, a_monthOfYear +1, a_dayOfMonth, 0, 0,0).millis)
                val lunarFormat = getString(R.string.lunar_date_formatted)
                val lunarStr = String.format(lunarFormat, date.year, date.month, date.day)

                this.view!!.findViewById<TextView>(R.id.tv_lunar).let {
                    it.text = lunarStr
                }
            }
        }
    }

    interface onDateLunarSetListener {
        fun onChangeDate(a_year: Int, a_month: Int, a_day: Int)
    }
}
