/*
 * Shows a TypeRadioGroup preset to a given PhDayType and, on OK, sends the selected type to a
 * TypeRadioGroupListener. setDialog stores the initial type and the listener and creates the
 * button handler, which onCreateDialog attaches to both buttons. The handler looks the group up
 * through the live dialog, turns its checked value into a PhDayType with getTypeByValue and calls
 * updateType. Cancel only closes the dialog.
 */
package com.rennovan.dday.main.addedit

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.rennovan.PhAssert
import com.rennovan.baseframe.manager.dialog.PhBaseDialogFragment
import com.rennovan.baseframe.manager.dialog.PhDialogType
import com.rennovan.dday.R
import com.rennovan.dday.main.dayextension.PhDayType
import com.rennovan.dday.widget.radio.TypeRadioGroup
import com.rennovan.dday.widget.radio.TypeRadioGroupListener

class PhDayTypeDialog : PhBaseDialogFragment() {
    /**
     * Null until setDialog runs; passed unchanged to setChecked when the view is built.
     */
    private var dayType: PhDayType? = null
    private var groupListener: TypeRadioGroupListener? = null

    init {
        mPositiveId = R.string.common_ok
        mNegativeId = R.string.common_cancel
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalArgumentException("activity is null")
        val customView = activity.layoutInflater.inflate(R.layout.dlg_day_type, null)
        customView.findViewById<TypeRadioGroup>(R.id.crg_container).setChecked(dayType)

        val builder = MaterialAlertDialogBuilder(activity)
        builder.apply {
            setPositiveButton(mPositiveId, mClickListener)
            setNegativeButton(mNegativeId, mClickListener)
            setView(customView)
        }
        return builder.create()
    }

    override fun setDialog(a_type: PhDialogType, vararg a_args: Any?) {
        PhAssert.assertTrue("Arguments 개수가 잘못됨", a_args.size == 2)
        PhAssert.assertTrue("Arguments[0] 이 PhDayType 이 아닌 argument", a_args[0] is PhDayType)
        PhAssert.assertTrue("Arguments[1] 이 TypeRadioGroupListener 이 아닌 argument", a_args[1] is TypeRadioGroupListener)
        dayType = a_args[0] as PhDayType
        groupListener = a_args[1] as TypeRadioGroupListener
        // dialog?.let skips the lookup if the fragment has no dialog. The local dayType shadows
        // the field: it holds the new choice, while the field keeps the initial one.
        mClickListener = DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) dialog?.let {
                val dayType = PhDayType.getTypeByValue(it.findViewById<TypeRadioGroup>(R.id.crg_container).getChecked())
                groupListener?.updateType(dayType)
            }
        }
    }
}
