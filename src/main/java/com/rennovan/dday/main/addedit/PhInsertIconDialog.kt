/*
 * Offers two tappable areas, cl_icon and cl_photo, in a plain Dialog whose content comes from
 * onCreateView rather than from a builder. Both areas forward the tapped view to the single
 * View.OnClickListener passed to setDialog, so the receiver tells them apart by the view's id.
 * Both then dismiss the dialog.
 */
package com.rennovan.dday.main.addedit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.rennovan.PhAssert
import com.rennovan.baseframe.manager.dialog.PhBaseDialogFragment
import com.rennovan.baseframe.manager.dialog.PhDialogType
import com.rennovan.dday.R

class PhInsertIconDialog : PhBaseDialogFragment() {
    private lateinit var clickListener: View.OnClickListener

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalArgumentException("activity is null")

        // A bare Dialog: its content is the view returned by onCreateView, which the dialog
        // fragment installs as the dialog's content.
        return Dialog(activity)
    }

    override fun onCreateView(a_inflater: LayoutInflater, a_container: ViewGroup?, a_savedInstanceState: Bundle?): View? {
        return a_inflater.inflate(R.layout.dlg_insert_icon, a_container, false)
    }

    override fun onViewCreated(a_view: View, a_savedInstanceState: Bundle?) {
        super.onViewCreated(a_view, a_savedInstanceState)
        a_view.findViewById<ConstraintLayout>(R.id.cl_icon).setOnClickListener {
            clickListener.onClick(it)
            dialog?.dismiss()
        }
        a_view.findViewById<ConstraintLayout>(R.id.cl_photo).setOnClickListener {
            clickListener.onClick(it)
            dialog?.dismiss()
        }
    }

    override fun setDialog(a_type: PhDialogType, vararg a_args: Any?) {
        // Exactly one argument, shared by both click areas.
        PhAssert.assertTrue("Arguments 개수가 잘못됨", a_args.size == 1)
        PhAssert.assertTrue("Arguments[0] 이 View.OnClickListener 가 아닌 argument",
                a_args[0] is View.OnClickListener)
        clickListener = a_args[0] as View.OnClickListener
    }
}
