/*
 * Builds and posts the app's notifications: an ongoing d-day notification drawn from a custom
 * layout, and a dismissable reminder whose text depends on the alarm action. One shared instance
 * lives in INSTANCE, and init must run before any other method because it sets the lateinit system
 * NotificationManager and, on API 26 and up, creates the two channels the ongoing notifications
 * use. Those notifications are posted under the entity id, so reposting a d-day replaces its
 * earlier notification and cancel with that id removes it. The alarm channel is created on each
 * reminder call instead.
 */
package com.rennovan.dday.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import cn.dreamtobe.toolset.NotificationAdapter
import com.rennovan.dday.R
import com.rennovan.dday.database.entity.PhDdayEntity
import com.rennovan.dday.main.PhMainActivity
import com.rennovan.dday.main.dayextension.PhDayType
import com.rennovan.dday.notification.PhNotificationReceiver.ServiceAction
import java.text.SimpleDateFormat

class PhNotificationManager {
    companion object {
        private const val SHOW_CHANNEL_ID = "ph_dday_channel_id"
        private const val HIDE_CHANNEL_ID = "ph_dday_hide_channel_id"
        private const val ALARM_CHANNEL_ID = "ph_alarm_channel_id"
        val INSTANCE = PhNotificationManager()
    }

    /**
     * Read once in init; while it stays null, createRemoteView leaves the title in the layout's
     * own color.
     */
    var defaultNotiTitleTextColor: Int? = null
        private set
    /**
     * Only init assigns this, so calling any other method first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var notificationManager: NotificationManager

    fun init(a_context: Context) {
        notificationManager = a_context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26; on older devices NotificationCompat ignores the channel
        // ids passed to its builders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels(a_context)
        }

        defaultNotiTitleTextColor = NotificationAdapter.getTitleColor(a_context)

    }

    /**
     * Shows the ongoing d-day notification on the visible channel.
     */
    fun showChannelNotification(a_context: Context, a_ddayEntity: PhDdayEntity) {
        val remoteView = createRemoteView(a_context, a_ddayEntity)

        val nonifyBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(a_context, SHOW_CHANNEL_ID)
                        .setCustomContentView(remoteView)
                        .setContentTitle(a_ddayEntity.strTitle)
                        .setSmallIcon(R.drawable.ico_noti)
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setWhen(0) //For give priority of status bar,
                        .setCategory(NotificationCompat.CATEGORY_EVENT)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setLocalOnly(true)

        val notification = nonifyBuilder.build()

        // Because the id is the entity id, calling this after hideChannelNotification for the same
        // d-day swaps the notification in place rather than adding a second one.
        notificationManager.notify(a_ddayEntity.id, notification)
    }


    /**
     * Shows the ongoing d-day notification on the minimum-importance channel, so no status bar icon is shown.
     */
    fun hideChannelNotification(a_context: Context, a_ddayEntity: PhDdayEntity){
        val remoteView = createRemoteView(a_context, a_ddayEntity)

        val nonifyBuilder: NotificationCompat.Builder =
                NotificationCompat.Builder(a_context, HIDE_CHANNEL_ID)
                        .setCustomContentView(remoteView)
                        .setContentTitle(a_ddayEntity.strTitle)
                        .setSmallIcon(R.drawable.ico_noti)
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setWhen(0) //For give priority of status bar,
                        .setCategory(NotificationCompat.CATEGORY_EVENT)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setLocalOnly(true)
                        .setPriority(NotificationCompat.PRIORITY_MIN)

        val notification = nonifyBuilder.build()

        notificationManager.notify(a_ddayEntity.id, notification)
    }

    fun alarmNotification(a_context: Context, a_ddayEntity: PhDdayEntity, a_action: String) {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = a_context.getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(ALARM_CHANNEL_ID, name, importance)

            // Registering an existing channel id again does not change that channel's importance,
            // so repeating this on every reminder is harmless.
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(a_context, PhMainActivity::class.java)
        // Request code 0 with the same Intent as createRemoteView, so both resolve to one shared
        // PendingIntent.
        val pendingIntent = PendingIntent.getActivity(a_context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT)

        var text: String? = null

        // Each action selects a string with the title formatted in; for example
        // ALARM_NOTIFICATION_2 uses the one-day-left text. Any other action still posts, with an
        // empty title.
        when(a_action) {
            ServiceAction.ALARM_NOTIFICATION_1 -> text =
                    String.format(a_context.getString(R.string.dday_alarm_notification_the_very_day), a_ddayEntity.strTitle)

            ServiceAction.ALARM_NOTIFICATION_2 -> text =
                    String.format(a_context.getString(R.string.dday_alarm_notification_1day_left), a_ddayEntity.strTitle)

            ServiceAction.ALARM_NOTIFICATION_3 -> text =
                    String.format(a_context.getString(R.string.dday_alarm_notification_2days_left), a_ddayEntity.strTitle)

            ServiceAction.ALARM_NOTIFICATION_4 -> text =
                    String.format(a_context.getString(R.string.dday_alarm_notification_5days_left), a_ddayEntity.strTitle)

            ServiceAction.ALARM_NOTIFICATION_5 -> text =
                    String.format(a_context.getString(R.string.dday_alarm_notification_7days_left), a_ddayEntity.strTitle)

            ServiceAction.ALARM_NOTIFICATION_6 -> text =
                    String.format(a_context.getString(R.string.dday_alarm_notification_10days_left), a_ddayEntity.strTitle)
            else -> text = ""
        }

        val mBuilder = NotificationCompat.Builder(a_context, ALARM_CHANNEL_ID)
                .setSmallIcon(R.drawable.ico_noti)
                .setContentTitle(text)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                // Set the intent that will fire when the user taps the notification
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)

        // Offsetting by the hash code keeps the reminder from replacing the ongoing notification
        // posted under the bare id, unless that hash is 0; with hash 1000 and id 3 the id is 1003.
        // Int addition wraps on overflow.
        val notificationId = a_ddayEntity.hashCode() + a_ddayEntity.id
        notificationManager.notify(notificationId, mBuilder.build())
    }

    /**
     * Meant for the entity id used by the ongoing notifications; reminder ids are derived
     * differently and are not removed by passing the bare id.
     */
    fun cancel(a_id: Int) {
        notificationManager.cancel(a_id)
    }


    /**
     * Fills the custom layout with the title, the count text from the d-day's type extension, and
     * the formatted date followed by the type label, and makes a tap anywhere on the root open the
     * main activity.
     */
    private fun createRemoteView(a_context: Context, a_ddayEntity: PhDdayEntity): RemoteViews {
        val/*SmallContent*/remoteView = RemoteViews(a_context.packageName, R.layout.notification)

        val intent = Intent(a_context, PhMainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(a_context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        remoteView.setOnClickPendingIntent(R.id.ll_noti_root, pendingIntent)

        remoteView.setTextViewText(R.id.tv_noti_title, a_ddayEntity.strTitle)
        defaultNotiTitleTextColor?.let {
            remoteView.setTextColor(R.id.tv_noti_title, it)
        }

        val dayExtension = PhDayType.getExtension(a_ddayEntity.type, a_ddayEntity.dateMillis)
        remoteView.setTextViewText(R.id.tv_count_date, dayExtension.getCountText(a_context.resources))

        // The date pattern comes from resources and is applied in the default locale;
        // DateFormat.format accepts the Long millis directly.
        val strDate = SimpleDateFormat(a_context.getString(R.string.noti_format_date)).format(a_ddayEntity.dateMillis)
        val strType = a_context.getString(a_ddayEntity.type.typeResId)
        remoteView.setTextViewText(R.id.tv_noti_date, "$strDate  |  $strType")

        return remoteView
    }

    /**
     * The shown channel is LOW importance, which is silent but keeps a status bar icon, while the
     * hide channel is MIN importance, which hides the icon; both show the app name to the user.
     */
    private fun createChannels(a_context: Context) {
        // create android channel
        val name = a_context.getString(R.string.app_name)

        //noti show channel
        val showChannel = NotificationChannel(SHOW_CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW)

        notificationManager.createNotificationChannel(showChannel)

        //noti hide channel
        val hideChannel = NotificationChannel(HIDE_CHANNEL_ID, name, NotificationManager.IMPORTANCE_MIN)

        notificationManager.createNotificationChannel(hideChannel)
    }
}
