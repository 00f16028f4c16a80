/*
 * Dialog fragment that lets the user pick a year and month, starting from a given time, and choose
 * solar or lunar. setDialog must run first with the dialog type and two arguments, a long time in
 * milliseconds and an onDateSetListener. It builds the inner dialog object and checks the
 * arguments. inflate() then builds the AlertDialog from the stored time. Pressing OK sends the
 * picked date and the lunar flag to the listener.
 */
package com.rennovan.dday.main.calendar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import com.rennovan.baseframe.PhException;
import com.rennovan.baseframe.manager.dialog.PhBaseDialogFragment;
import com.rennovan.baseframe.manager.dialog.PhDialogType;
import com.rennovan.dday.R;
import com.rennovan.dday.dialog.PhDayDialogType;

import java.util.Calendar;

public class PhDatePickerDialog extends PhBaseDialogFragment {
    public final static String TAG = "PhDatePickerDialog";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set here so inflate() can use them as the labels of its two buttons.
        mPositiveId = R.string.common_ok;
        mNegativeId = R.string.common_cancel;

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void setDialog(PhDialogType a_type, Object... a_objects) throws PhException.InvalidArgumentsException {
        // Only CALENDAR_DATE_PICK is handled; a type that is not a PhDayDialogType fails this cast
        // with ClassCastException.
        switch ((PhDayDialogType)a_type) {
            case CALENDAR_DATE_PICK:
                mDialogable = new ChangeDateMainDailog();
                break;
        }
        // Missing or wrongly typed arguments come back as InvalidArgumentsException.
        mDialogable.setParam(a_objects);
    }

    private class ChangeDateMainDailog extends abstractDialog {
        private onDateSetListener mDateSetListener;
        /**
         * Used only to choose the picker's starting year and month.
         */
        private long mTimeByMillis;
        private DatePicker mPickerDate;
        private RadioGroup mRgSolar;

        /**
         * One listener serves both buttons; cancel reports nothing to the caller.
         */
        private DialogInterface.OnClickListener mClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface a_dialog, int a_which) {
                switch (a_which) {
                    case AlertDialog.BUTTON_POSITIVE:
                        mPickerDate.clearFocus(); // 현재 선택된 날짜가 pickcalendar 콜백을 호출하도록함.
                        // Lunar only when rb_lunar is checked; inflate() preselects solar.
                        boolean isLunar = mRgSolar.getCheckedRadioButtonId() == R.id.rb_lunar;

                        // The month is zero-based, as DatePicker returns it, so 0 means January;
                        // the caller must convert it if it needs 1 to 12.
                        mDateSetListener.onChangeDate (mPickerDate.getYear(), mPickerDate.getMonth(), mPickerDate.getDayOfMonth(), isLunar);
                        break;
                    case AlertDialog.BUTTON_NEGATIVE:
                        break;
                }
            }
        };


        @Override
        public AlertDialog inflate() {
            View pickerDate = ((LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dlg_move_day, null);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis (mTimeByMillis);
            int curYear = calendar.get(Calendar.YEAR);
            int curMonth = calendar.get(Calendar.MONTH);
            mPickerDate = pickerDate.findViewById(R.id.dp_date);
            // The day is always set to 1, so a time in the middle of a month opens on the first of
            // that month. No change listener is set on the picker.
            mPickerDate.init(curYear, curMonth, 1, null);
            mRgSolar = pickerDate.findViewById(R.id.rg_lunar);
            mRgSolar.check(R.id.rb_solar);

            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.change_date)
                    .setPositiveButton(mPositiveId, mClickListener)
                    .setNegativeButton(mNegativeId ,mClickListener)
                    .setView(pickerDate).create();
        }

        @Override
        public void setParam(Object... a_objects) throws PhException.InvalidArgumentsException {
            try {
                // The cast unboxes a Long; a boxed Integer throws ClassCastException here and is
                // caught below.
                mTimeByMillis = (long) a_objects[0];
                mDateSetListener = (onDateSetListener) a_objects[1];
            } catch (ArrayIndexOutOfBoundsException e) {
                throw new PhException.InvalidArgumentsException();
            } catch (ClassCastException e) {
                throw new PhException.InvalidArgumentsException();
            }
        }
    }

    public interface onDateSetListener {
        void onChangeDate (int a_year, int a_month, int a_day, boolean a_isLunar);
    }
}
