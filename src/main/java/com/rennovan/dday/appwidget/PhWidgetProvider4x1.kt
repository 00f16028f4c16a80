package com.rennovan.dday.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.AppWidgetTarget
import com.rennovan.baseframe.PhLog
import com.rennovan.dday.PhApplication
import com.rennovan.dday.PhDdayDefine.PhAction
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.R
import com.rennovan.dday.database.PhDdayRepository
import com.rennovan.dday.main.dayextension.PhDayType

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Provider for the 4x1 widget. The base class receives the update broadcast and calls updateWidget
 * with the widget id and the cursor id of the chosen entry.
 */
class PhWidgetProvider4x1: PhWidgetProvider() {
    override fun getProviderClassName(): Class<*> =
        PhWidgetProvider4x1::class.java
    /**
     * Must match the "phaction.widget_class_4x1" string that PhWidgetMainActivity4x1 puts in the
     * fragment arguments and PhWidgetListFragment compares against.
     */
    override fun getWidgetClass(): String =
        PhAction.WIDGET_CLASS_4x1

    /**
     * Builds the views for entry a_cursorId and pushes them to widget a_widgetId. If no entry
     * exists for that id, the widget is left as it was.
     */
    override fun updateWidget(a_context: Context, a_widgetId: Int, a_cursorId: Int) {
        PhLog.d("[PhWidgetProvider4x1::updateWidget][Widget ID:$a_widgetId][CURSOR ID:$a_cursorId]")

        // RemoteView 가 받아 줄 수 있는 Layout 은 제한적이기 때문에, RemoteViews 는 remote process 로 부터 Layout Inflate 한다.
        // View안의 이미지, 텍스트 변경 등도 RemoteView 에서 조작하지 못하기 때문에 remote process 를 이용한다.

        val application = a_context.applicationContext as PhApplication
        // The lookup runs on the io scheduler. RemoteViews are filled and sent on the main thread.
        val dayRepository = PhDdayRepository(application)
        dayRepository.getObservableDdayById(a_cursorId).subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribe { dayEntity ->

            dayEntity?.let {  // TODO : 없을때 방어로직 추가
                val remoteViews = RemoteViews(a_context.packageName, R.layout.widget)

                // 위젯 탭 설정
                val page = Intent(a_context, PhWidgetLaunchActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(PhExtraId.CURSOR_ID, a_cursorId)
                    putExtra(PhExtraId.WIDGET_CLASS, getWidgetClass())
                    data = Uri.parse(getWidgetClass() + "/" + a_cursorId) // 각각의 위젯에 고유 단축키를 설정한다.
                }

                // Every widget uses request code 0, so the data URI (widget size and d-day) set on
                // the intent is what keeps the PendingIntents apart. Without it, FLAG_UPDATE_CURRENT
                // would overwrite one widget's extras with another's.
                remoteViews.setOnClickPendingIntent(R.id.ll_widget_root, PendingIntent.getActivity(a_context, 0, page, PendingIntent.FLAG_UPDATE_CURRENT))

                if (dayEntity.strBgImagePath == null) {
                    val color = ContextCompat.getColor(a_context, R.color.transparent)

                    // A transparent background color hides the background image completely instead
                    // of tinting it.
                    if (dayEntity.widgetBgColor == color) {
                        remoteViews.setViewVisibility(R.id.iv_widget_background,
                            View.GONE)
                    } else {
                        remoteViews.setViewVisibility(R.id.iv_widget_background,
                            View.VISIBLE)

                        val strDrawable = "${a_context.packageName}:drawable/bg_widget"
                        remoteViews.setImageViewResource(R.id.iv_widget_background, a_context.resources.getIdentifier(strDrawable, "drawable", a_context.packageName))
                        // The single bg_widget drawable is tinted with the user's color, so no
                        // per-color drawable is needed.
                        remoteViews.setInt(R.id.iv_widget_background, "setColorFilter", dayEntity.widgetBgColor)
                    }

                    remoteViews.setTextViewText(R.id.tv_widget_title, dayEntity.strTitle)
                    remoteViews.setTextColor(R.id.tv_widget_title, dayEntity.widgetTitleColor)

                    // The count text depends on both the day type and the date.
                    remoteViews.setTextViewText(R.id.tv_widget_count, PhDayType.getExtension(dayEntity.type, dayEntity.dateMillis)
                        .getCountText(a_context.resources))
                    remoteViews.setTextColor(R.id.tv_widget_count, dayEntity.widgetCountColor)

                } else { // 백그라운드로 이미지를 설정 한 경우. TODO : Rx2 사용안함 적용

                    // Glide loads asynchronously. When the bitmap arrives, the target sets it and
                    // updates the widget with this same RemoteViews object, so the texts set below
                    // are sent again at that point.
                    val appWidgetTarget = AppWidgetTarget(a_context, R.id.iv_widget_background, remoteViews,
                        * intArrayOf(a_widgetId)) // 앞에 3개의 인자는 Context context, int viewId, RemoteViews remoteviews 가 들어감. 마지막 인자는 widget Id값임

                    Glide.with(a_context)
                        .asBitmap()
                        .load(dayEntity.strBgImagePath)
                        .into(appWidgetTarget)

                    remoteViews.setTextViewText(R.id.tv_widget_title, dayEntity.strTitle)
                    // Only the default colors are swapped for their _bg variants over an image. A
                    // color the user picked is kept as is.
                    if (ContextCompat.getColor(a_context, R.color.dday_list_item_title) == dayEntity.widgetTitleColor) {
                        remoteViews.setTextColor(R.id.tv_widget_title, ContextCompat.getColor(a_context, R.color.dday_list_item_title_bg)) // 커스텀뷰랑 동일하게 검정 -> 흰색 바꿔줌. (그림자 제거)
                    } else {
                        remoteViews.setTextColor(R.id.tv_widget_title, dayEntity.widgetTitleColor)
                    }

                    remoteViews.setTextViewText(R.id.tv_widget_count, PhDayType.getExtension(dayEntity.type, dayEntity.dateMillis)
                        .getCountText(a_context.resources))
                    if (ContextCompat.getColor(a_context, R.color.dday_list_item_count) == dayEntity.widgetCountColor) {
                        remoteViews.setTextColor(R.id.tv_widget_count, ContextCompat.getColor(a_context, R.color.dday_list_item_count_bg)) // 커스텀뷰랑 동일하게 검정 -> 흰색 바꿔줌.
                    } else {
                        remoteViews.setTextColor(R.id.tv_widget_count, dayEntity.widgetCountColor)
                    }

                }

                val appWidgetManager = AppWidgetManager.getInstance(a_context)
                // This replaces the widget's whole view. Every field has to be set on remoteViews
                // before this call.
                appWidgetManager.updateAppWidget(a_widgetId, remoteViews)
            }
        }
    }
}
