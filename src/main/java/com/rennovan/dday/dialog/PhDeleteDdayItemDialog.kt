/*
 * Shows a yes/no confirmation before a D-day item is deleted. Both buttons report to one click
 * listener. setDialog supplies that listener, and onCreateDialog later attaches it to the OK and
 * Cancel buttons, so setDialog is expected to run before the dialog is built.
 */
package com.rennovan.dday.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.rennovan.PhAssert
import com.rennovan.baseframe.manager.dialog.PhBaseDialogFragment
import com.rennovan.baseframe.manager.dialog.PhDialogType
import com.rennovan.dday.R

class PhDeleteDdayItemDialog : PhBaseDialogFragment() {
    /**
     * These base-class fields are filled at construction, so they are already set when
     * onCreateDialog reads them.
     */
    init {
        mPositiveId = R.string.common_ok
        mNegativeId = R.string.common_cancel
        mMessageId = R.string.msg_delete_dday
    }

    override fun onCreateDialog(a_savedInstanceState: Bundle?): Dialog {
        val activity = activity
        // A fragment that is not attached to an activity has no context to build with, so this
        // throws rather than returning a dialog.
        if (activity == null) {
            throw IllegalArgumentException("activity is null")
        } else {
            val builder = MaterialAlertDialogBuilder(activity)
            builder.setMessage(mMessageId)
            // The same listener serves both buttons; it tells them apart by the `which` argument
            // (DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE).
            builder.setPositiveButton(mPositiveId, mClickListener)
            builder.setNegativeButton(mNegativeId, mClickListener)
            return builder.create()
        }
    }

    /**
     * a_type is ignored. Exactly one argument is expected. If the asserts do not stop a bad call,
     * an empty array still fails when indexed, and a wrong type fails at the cast below.
     */
    override fun setDialog(a_type: PhDialogType, vararg a_args: Any?) {
        PhAssert.assertTrue("Arguments 개수가 잘못됨", a_args.size == 1)
        PhAssert.assertTrue(
            "Arguments[0] 이 OnClickListener 이 아닌 argument",
            a_args[0] is DialogInterface.OnClickListener
        )
        mClickListener = a_args[0] as DialogInterface.OnClickListener
    }
}
