/*
 * A dialog fragment that lets the user pick which D-Day alarms to set and reports the choice as an
 * array of alarm times. setDialog has to run first, because it stores the day, the array and the
 * listener, and it builds the click listener that onCreateDialog attaches to the buttons.
 * onCreateDialog inflates the layout, and onCreateView returns that same view, so the fragment's
 * view holds the toggle buttons. onViewCreated then checks the buttons to match the array. On OK,
 * the checked buttons are written back into the same array object, and the listener gets it.
 */
package com.rennovan.dday.main.addedit

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.rennovan.PhAssert
import com.rennovan.baseframe.manager.dialog.PhBaseDialogFragment
import com.rennovan.baseframe.manager.dialog.PhDialogType
import com.rennovan.dday.R
import org.joda.time.DateTime

class PhDayAlarmDialog : PhBaseDialogFragment() {

    /**
     * Inflated in onCreateDialog and returned from onCreateView, so findViewById on the fragment's
     * view reaches the buttons in this layout.
     */
    private lateinit var customView : View
    private lateinit var alarmListener : dayAlarmListener
    private lateinit var dDay : DateTime
    /**
     * This is the caller's own array, not a copy. OK writes into it in place, so the caller sees
     * the new values even before the listener runs.
     */
    private lateinit var alarmMillArray : LongArray

    /**
     * Sets the label resources before onCreateDialog reads them to build the buttons.
     */
    init {
        this.mPositiveId = R.string.common_ok
        this.mNegativeId = R.string.common_cancel
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val activity = activity?: throw IllegalArgumentException("activity is null")

        // There is no parent at inflation time; the view is attached later through setView.
        customView = activity.layoutInflater.inflate(R.layout.dlg_alarm, null)

        val builder = MaterialAlertDialogBuilder(activity).apply {
            setTitle(R.string.dday_alarm_select)

            setPositiveButton(mPositiveId, mClickListener)
            setNegativeButton(mNegativeId, mClickListener)

            setView(customView)
        }

        return builder.create()
    }


    /**
     * Returning the dialog's own view makes the fragment's view non-null. This is what the
     * findViewById calls in bindAlarmBtn and the click listener need.
     */
    override fun onCreateView(a_inflater: LayoutInflater, a_container: ViewGroup?, a_savedInstanceState: Bundle?): View? {
        return customView
    }

    override fun onViewCreated(a_view: View, a_savedInstanceState: Bundle?) {
        super.onViewCreated(a_view, a_savedInstanceState)

        // Runs after the view exists and reads alarmMillArray, so setDialog must already have been
        // called.
        bindAlarmBtn()
    }

    /**
     * Expects exactly three arguments in this order: a DateTime, a LongArray and a
     * dayAlarmListener. The type is not used.
     */
    override fun setDialog(a_type: PhDialogType, vararg a_args: Any?) {

        PhAssert.assertTrue("Arguments 개수가 잘못됨", a_args.size == 3)
        PhAssert.assertTrue("Arguments[0] 이 Long 이 아닌 argument", (a_args[0] is DateTime))
        PhAssert.assertTrue("Arguments[1] 이 LongArray 가 아닌 argument", (a_args[1] is LongArray))
        PhAssert.assertTrue("Arguments[2] 이 dayAlarmListener 가 아닌 argument", (a_args[2] is dayAlarmListener))

        // Every alarm time is taken from this start-of-day value, so each stored time is midnight
        // in the DateTime's zone.
        dDay = (a_args[0] as DateTime).withTimeAtStartOfDay() //ALARM 의 시간은 자정(00시 00분)으로 설정
        alarmMillArray = (a_args[1] as LongArray)
        alarmListener = a_args[2] as dayAlarmListener


        // Assigned here rather than in init, because it needs the day, the array and the listener.
        // onCreateDialog passes it to both buttons.
        mClickListener = DialogInterface.OnClickListener { _, whichButton ->

            when (whichButton) {
                DialogInterface.BUTTON_POSITIVE -> {

                    //그룹1
                    for (i in 0 until view?.findViewById<MaterialButtonToggleGroup>(R.id.btn_toggle_group_1)!!.childCount) {
                        // Only children whose ids match a case below are written. Any other child
                        // of the group is skipped.
                        val button = view?.findViewById<MaterialButtonToggleGroup>(R.id.btn_toggle_group_1)!!.getChildAt(i) as MaterialButton

                        when(button.id) {
                            R.id.btn_the_very_day -> {
                                // A checked button stores a midnight time, and an unchecked one
                                // stores 0. So slots that were set earlier but are now unchecked
                                // are cleared.
                                alarmMillArray[0] = if (button.isChecked) dDay.millis else 0L
                            }
                            R.id.btn_1day_left -> {
                                // For example, with a D-Day at midnight on the 10th, this stores
                                // the millis for midnight on the 9th.
                                alarmMillArray[1] = if (button.isChecked) dDay.minusDays(1).millis else 0L
                            }
                            R.id.btn_2days_left -> {
                                alarmMillArray[2] = if (button.isChecked) dDay.minusDays(2).millis else 0L
                            }
                        }
                    }
                    //그룹 2
                    for (i in 0 until view?.findViewById<MaterialButtonToggleGroup>(R.id.btn_toggle_group_2)!!.childCount) {
                        val button = view?.findViewById<MaterialButtonToggleGroup>(R.id.btn_toggle_group_2)!!.getChildAt(i) as MaterialButton

                        when(button.id) {
                            R.id.btn_5days_left -> {
                                // The group-2 buttons fill slots 3 to 5, for 5, 7 and 10 days
                                // before the D-Day.
                                alarmMillArray[3] = if (button.isChecked) dDay.minusDays(5).millis else 0L
                            }
                            R.id.btn_7days_left -> {
                                alarmMillArray[4] = if (button.isChecked) dDay.minusDays(7).millis else 0L
                            }
                            R.id.btn_10days_left-> {
                                alarmMillArray[5] = if (button.isChecked) dDay.minusDays(10).millis else 0L
                            }
                        }
                    }

                    // Called only on OK, after all six slots are updated.
                    alarmListener.onAlarmChanged(alarmMillArray)
                }

                // Cancel leaves the array alone and does not call the listener.
                DialogInterface.BUTTON_NEGATIVE -> { //cancel 버튼 클릭시
                    //아무런 작업들 하지 않음
                }
            }
        }
    }


    /**
     * Checks each button to match its slot and wires the buttons so that "none" and the alarm
     * groups cannot stay checked together.
     */
    private fun bindAlarmBtn() {


        view?.findViewById<MaterialButton>(R.id.btn_the_very_day)!!.let{
            it.setOnClickListener {
                // Picking any alarm unchecks the "none" button.
                view?.findViewById<MaterialButtonToggleGroup>(R.id.btn_toggle_group_none)!!.clearChecked()
            }
            // Buttons are only ever checked here, never unchecked, so every button starts
            // unchecked unless the layout says otherwise.
            if(alarmMillArray[0] != 0L) it.isChecked = true
        }

        view?.findViewById<MaterialButton>(R.id.btn_1day_left)!!.let{
            it.setOnClickListener {
                view?.findViewById<MaterialButtonToggleGroup>(R.id.btn_toggle_group_none)!!.clearChecked()
            }
            if(alarmMillArray[1] != 0L) it.isChecked = true
        }

        view?.findViewById<MaterialButton>(R.id.btn_2days_left)!!.let{
            it.setOnClickListener {
                view?.findViewById<MaterialButtonToggleGroup>(R.id.btn_toggle_group_none)!!.clearChecked()
            }
            if(alarmMillArray[2] != 0L) it.isChecked = true
        }

        view?.findViewById<MaterialButton>(R.id.btn_5days_left)!!.let{
            it.setOnClickListener {
                view?.findViewById<MaterialButtonToggleGroup>(R.id.btn_toggle_group_none)!!.clearChecked()
            }
            if(alarmMillArray[3] != 0L) it.isChecked = true
        }

        view?.findViewById<MaterialButton>(R.id.btn_7days_left)!!.let{
            it.setOnClickListener {
                view?.findViewById<MaterialButtonToggleGroup>(R.id.btn_toggle_group_none)!!.clearChecked()
            }
            if(alarmMillArray[4] != 0L) it.isChecked = true
        }

        view?.findViewById<MaterialButton>(R.id.btn_10days_left)!!.let{
            it.setOnClickListener {
                view?.findViewById<MaterialButtonToggleGroup>(R.id.btn_toggle_group_none)!!.clearChecked()
            }
            if(alarmMillArray[5] != 0L) it.isChecked = true
        }

        view?.findViewById<MaterialButton>(R.id.btn_none)!!.let{
            it.setOnClickListener {
                // Picking "none" unchecks every alarm in both groups. On OK, this writes 0 into
                // all six slots.
                view?.findViewById<MaterialButtonToggleGroup>(R.id.btn_toggle_group_1)!!.clearChecked()
                view?.findViewById<MaterialButtonToggleGroup>(R.id.btn_toggle_group_2)!!.clearChecked()
            }
            // "None" starts checked only when every slot is zero, which is also when
            // getAlarmDescription returns the OFF text.
            if(!alarmMillArray.any { it != 0L })
            it.isChecked = true
        }
    }

    interface dayAlarmListener {

        /**
         * Alarm 의 변경된 후에 실행시키는 리스너
         *
         * @param a_alarmMillArray 선택된 Alarm 값을 가진 배열
         */
        fun onAlarmChanged(a_alarmMillArray :LongArray)
    }
}
