/*
 * Relays a widget tap: all extras of the incoming Intent are forwarded to the 2x1 or 4x1 widget
 * main activity, and this activity finishes without showing anything itself.
 */
package com.rennovan.dday.appwidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.rennovan.baseframe.PhLog
import com.rennovan.dday.PhDdayDefine
import com.rennovan.dday.PhDdayDefine.PhAction
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.appwidget.main.PhWidgetMainActivity2x1
import com.rennovan.dday.appwidget.main.PhWidgetMainActivity4x1

class PhWidgetLaunchActivity : AppCompatActivity(), PhWidgetListener {
    override fun onCreate(a_savedInstanceState: Bundle?) {
        super.onCreate(a_savedInstanceState)

        val extras = intent.extras
        if(extras != null) {
            PhLog.d("[PhWidgetLaunchActivity::onCreate][Widget ID:" + extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                    + "][CURSOR ID:" + extras.getInt(PhExtraId.CURSOR_ID, PhDdayDefine.UNREGIST_ID) + "]")

            // A missing or unknown WIDGET_CLASS falls back to the 2x1 activity.
            val activityClass = if(extras.getString(PhDdayDefine.PhExtraId.WIDGET_CLASS) == PhAction.WIDGET_CLASS_4x1) PhWidgetMainActivity4x1::class.java else PhWidgetMainActivity2x1::class.java
            val launchIntent = Intent(this, activityClass)
            // If the target is already in the task, the activities above it are cleared, so
            // repeated taps don't stack copies.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            launchIntent.putExtras(extras)
            startActivity(launchIntent)
        }
        // Runs even without extras, so such a launch just closes.
        finish()
    }

    override fun onClick(a_id: Int) {}
}
