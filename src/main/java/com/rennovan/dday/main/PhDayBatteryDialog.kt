/*
 * Asks the user to exempt the app from battery optimization. The dialog shows a message above an
 * inflated checkbox layout, and its OK handler saves whether to ask again before opening the
 * system request screen for this package. setDialog must assign mClickListener before
 * onCreateDialog runs, because the builder takes the listener when the dialog is built.
 */
package com.rennovan.dday.main

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.CheckBox

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.baseframe.manager.dialog.PhBaseDialogFragment
import com.rennovan.baseframe.manager.dialog.PhDialogType
import com.rennovan.dday.PhDdayDefine.PhPreference
import com.rennovan.dday.R

class PhDayBatteryDialog : PhBaseDialogFragment() {

    init {
        mPositiveId = R.string.common_ok
    }

    lateinit var customView: View

    override fun onCreateDialog(a_savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw java.lang.IllegalArgumentException("activity is null")
        // Kept in a field so the click handler set in setDialog can read the checkbox when OK is
        // pressed, after this inflation has run.
        customView = activity.layoutInflater.inflate(R.layout.dlg_battery, null)

        val builder = MaterialAlertDialogBuilder(activity)
        builder.setMessage(R.string.msg_permission_battery)
        builder.setPositiveButton(mPositiveId, mClickListener)
        builder.setView(customView)
        return builder.create()
    }

    override fun setDialog(a_type: PhDialogType, vararg a_args: Any) {
        mClickListener = DialogInterface.OnClickListener { _, _ ->
            val ask = !customView.findViewById<CheckBox>(R.id.cb_ask).isChecked
            PhRuntimeConfig.setBooleanPreference(context, PhPreference.CHECK_BATTERY_OPTIMIZATION, ask)

            @SuppressLint("BatteryLife")
            val intent = Intent()
            val packageName = activity?.packageName
            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)

        }
    }

}
