/*
 * Draws the 2x1 widget for one d-day. It loads the record by cursor id through PhDdayRepository on
 * an io thread. Then, on the main thread, it fills the widget layout with the title, count text
 * and colors, sets the tap action and pushes the result to AppWidgetManager. The tap opens
 * PhWidgetLaunchActivity with the cursor id and the 2x1 widget class, which it forwards to the 2x1
 * main activity.
 */
package com.rennovan.dday.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import com.rennovan.baseframe.PhLog
import com.rennovan.dday.PhApplication
import com.rennovan.dday.PhDdayDefine
import com.rennovan.dday.PhDdayDefine.PhAction
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.R
import com.rennovan.dday.database.PhDdayRepository
import com.rennovan.dday.main.dayextension.PhDayType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PhWidgetProvider2x1 : PhWidgetProvider() {

    override fun getProviderClassName(): Class<*> {
        return PhWidgetProvider2x1::class.java
    }

    override fun getWidgetClass(): String {
        return PhAction.WIDGET_CLASS_2x1
    }

    override fun updateWidget(a_context: Context, a_widgetId: Int, a_cursorId: Int) {
        PhLog.d("[PhWidgetProvider2x1::updateWidget][Widget ID:" + a_widgetId + "][CURSOR ID:" + a_cursorId + "]")

        PhDdayRepository(a_context.applicationContext as PhApplication)
                .getObservableDdayById(a_cursorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A null item ends here without touching the widget, which keeps whatever it
                    // showed before.
                    it?.let {
                        // The views are built from scratch each time, so every state the widget
                        // needs is set below.
                        val views = RemoteViews(a_context.packageName, R.layout.widget)

                        val intent = Intent(a_context, PhWidgetLaunchActivity::class.java).apply {
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra(PhExtraId.CURSOR_ID, a_cursorId)
                            putExtra(PhDdayDefine.PhExtraId.WIDGET_CLASS, getWidgetClass())
                            // Unique data per widget size and d-day makes the Intents unequal. With
                            // request code 0 and FLAG_UPDATE_CURRENT, equal Intents would share one
                            // PendingIntent, and every widget would open the last d-day drawn.
                            data = Uri.parse(getWidgetClass() + "/" + a_cursorId)
                        }
                        views.setOnClickPendingIntent(R.id.ll_widget_root, PendingIntent.getActivity(a_context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT))

                        // A transparent color hides the background image rather than tinting it.
                        if(it.widgetBgColor == ContextCompat.getColor(a_context, R.color.transparent)) {
                            views.setViewVisibility(R.id.iv_widget_background, View.GONE)
                        } else {
                            views.setViewVisibility(R.id.iv_widget_background, View.VISIBLE)
                            // The drawable is looked up by name at run time and tinted with the
                            // d-day's background color through setColorFilter.
                            views.setImageViewResource(R.id.iv_widget_background, a_context.resources.getIdentifier(a_context.packageName + ":drawable/" + "bg_widget", "drawable", a_context.packageName))
                            views.setInt(R.id.iv_widget_background, "setColorFilter", it.widgetBgColor)
                        }

                        views.setTextViewText(R.id.tv_widget_title, it.strTitle)
                        views.setTextColor(R.id.tv_widget_title, it.widgetTitleColor)
                        // The count text comes from the day-type extension picked by the d-day's
                        // type and its date in millis.
                        views.setTextViewText(R.id.tv_widget_count, PhDayType.getExtension(it.type, it.dateMillis).getCountText(a_context.resources))
                        views.setTextColor(R.id.tv_widget_count, it.widgetCountColor)

                        // Replaces this widget's whole view with the one built above.
                        AppWidgetManager.getInstance(a_context).updateAppWidget(a_widgetId, views)
                    }
                }
    }
}
