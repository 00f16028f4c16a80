/*
 * Base class for the widget providers: subclasses supply their own class, a WIDGET_CLASS string
 * and the drawing of one widget. This class routes the broadcasts and keeps the widget-to-d-day
 * bindings in PhWidgetManager. An update with a single widget id binds that widget and draws it.
 * Batch updates and the daily AUTO_UPDATE alarm go through onUpdate, which draws only bound
 * widgets, and onEnabled and onDisabled start and cancel that alarm as the first widget appears
 * and the last one goes.
 */
package com.rennovan.dday.appwidget

import android.app.AlarmManager
import android.app.AlarmManager.INTERVAL_DAY
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.rennovan.dday.PhDdayDefine
import com.rennovan.dday.PhDdayDefine.PhAction.Companion.AUTO_UPDATE
import com.rennovan.dday.PhDdayDefine.PhExtraId
import java.util.Calendar

abstract class PhWidgetProvider : AppWidgetProvider() {

    /**
     * Must be the concrete subclass: it addresses the alarm broadcast and selects the widget ids
     * to refresh.
     */
    protected abstract fun getProviderClassName(): Class<*>

    protected abstract fun getWidgetClass(): String

    protected abstract fun updateWidget(a_context: Context, a_widgetId: Int, a_cursorId: Int)

    override fun onReceive(a_context: Context, a_intent: Intent) {
        super.onReceive(a_context, a_intent)

        if(a_intent.action == AppWidgetManager.ACTION_APPWIDGET_UPDATE) {
            val widgetId = a_intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                val extras = a_intent.extras
                if (extras != null) {
                    extras.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.let {
                        onUpdate(a_context, AppWidgetManager.getInstance(a_context), it)
                    }
                }
            } else {
                // A single id binds that widget to CURSOR_ID before drawing; without the extra,
                // UNREGIST_ID is passed to both calls.
                val cursorId = a_intent.getIntExtra(PhExtraId.CURSOR_ID, PhDdayDefine.UNREGIST_ID)
                PhWidgetManager.INSTANCE.addWidgetId(a_context, widgetId, cursorId)
                updateWidget(a_context, widgetId, cursorId)
            }
        } else {
            // Any other broadcast is acted on only when WIDGET_PENDING_ACTION equals AUTO_UPDATE.
            a_intent.getStringExtra(PhDdayDefine.PhExtraId.WIDGET_PENDING_ACTION)?.let {
                if(it == AUTO_UPDATE) {
                    AppWidgetManager.getInstance(a_context).getAppWidgetIds(ComponentName(a_context, getProviderClassName()))?.let { ids ->
                        onUpdate(a_context, AppWidgetManager.getInstance(a_context), ids)
                    }
                }
            }
        }
    }

    override fun onUpdate(a_context: Context, a_appWidgetManager: AppWidgetManager, a_appWidgetIds: IntArray) {
        for (widgetId in a_appWidgetIds) {
            PhWidgetManager.INSTANCE.getCursorId(a_context, widgetId).let {
                if(it != PhDdayDefine.UNREGIST_ID) {
                    updateWidget(a_context, widgetId, it)
                }
            }
        }
        super.onUpdate(a_context, a_appWidgetManager, a_appWidgetIds)
    }

    override fun onDeleted(a_context: Context, a_appWidgetIds: IntArray) {
        // Counterpart of addWidgetId: each removed widget id is handed to deleteWidgetId.
        for (widgetId in a_appWidgetIds) {
            PhWidgetManager.INSTANCE.deleteWidgetId(a_context, widgetId)
        }
    }

    override fun onEnabled(a_context: Context) {
        super.onEnabled(a_context)

        val am = a_context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(a_context, getProviderClassName()).apply {
            putExtra(PhExtraId.WIDGET_PENDING_ACTION, AUTO_UPDATE)
        }
        // Uses the same Intent and request code 0 as onDisabled, so both resolve to one
        // PendingIntent and the cancel there matches this alarm.
        val pendingIntent = PendingIntent.getBroadcast(a_context, 0, intent, 0)

        // Refresh the widgets once a day, just after midnight
        Calendar.getInstance().also {
            it.timeInMillis = System.currentTimeMillis()

            it.set(Calendar.HOUR_OF_DAY, 0)
            it.set(Calendar.MINUTE, 0)
            it.set(Calendar.SECOND, 1)
            it.set(Calendar.MILLISECOND, 0)

            // Example: if the widget is enabled at 15:20, the first trigger is 00:00:01 of the
            // same day, which has already passed. AlarmManager fires at once and then about every
            // 24 hours.
            am.setRepeating(AlarmManager.RTC_WAKEUP, it.timeInMillis, INTERVAL_DAY, pendingIntent)
        }
    }

    override fun onDisabled(a_context: Context) {
        val am = a_context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(a_context, getProviderClassName()).apply {
            putExtra(PhExtraId.WIDGET_PENDING_ACTION, AUTO_UPDATE)
        }
        val pendingIntent = PendingIntent.getBroadcast(a_context, 0, intent, 0)
        am.cancel(pendingIntent)
        super.onDisabled(a_context)
    }
}
