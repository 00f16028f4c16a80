/*
 * Drives the status-bar notification and the date alarms for saved days. The companion functions
 * send broadcasts or schedule them with AlarmManager, and onReceive routes each arriving action to
 * a handler. The show, update and alarm handlers load one day by the id in the intent extra on the
 * io scheduler and act on the main thread. The sync handler loads every day and makes the same
 * show-or-clear choice for each one. A PendingIntent is identified by its action plus the day id
 * used as request code, so one day can hold six slot alarms and one midnight refresh at the same
 * time.
 */
package com.rennovan.dday.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.dday.PhApplication
import com.rennovan.dday.PhDdayDefine
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.PhDdayDefine.PhPreference
import com.rennovan.dday.database.PhDdayRepository
import com.rennovan.dday.main.addedit.PhDayAlarmInstance
import com.rennovan.dday.main.dayextension.PhDayType
import com.rennovan.dday.utils.PhLunarUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import org.joda.time.DateTime

class PhNotificationReceiver: BroadcastReceiver() {

    override fun onReceive(a_context: Context, a_intent: Intent) {
        // The id falls back to UNREGIST_ID when the extra is absent, as with the sync intent,
        // which carries none and whose handler does not read it. An action not listed below is
        // ignored.
        val cursorId = a_intent.getIntExtra(PhExtraId.CURSOR_ID, PhDdayDefine.UNREGIST_ID)

        when(a_intent.action) {
            ServiceAction.SHOW_NOTIFICATION, ServiceAction.UPDATE_NOTIFICATION -> {
                showNotification(a_context, cursorId)
            }
            ServiceAction.CLEAR_NOTIFICATION -> {
                clearNotification(cursorId)
            }
            ServiceAction.SYNC_NOTIFICATION -> {
                syncNotification(a_context)
            }
            ServiceAction.ALARM_NOTIFICATION_1,
            ServiceAction.ALARM_NOTIFICATION_2,
            ServiceAction.ALARM_NOTIFICATION_3,
            ServiceAction.ALARM_NOTIFICATION_4,
            ServiceAction.ALARM_NOTIFICATION_5,
            ServiceAction.ALARM_NOTIFICATION_6-> {
                // The action string is passed on because it decides which of the six slots is
                // rescheduled. The !! holds because matching a branch means the action was
                // non-null.
                alarmNotification(a_context, cursorId, a_intent.action!!)
            }
        }
    }

    /**
     * Reads only the first value the repository emits because of take(1), so the receiver does not
     * stay subscribed to later changes. A null day does nothing.
     */
    private fun showNotification(context: Context, cursorId: Int) {
        val phApplication = context.applicationContext as PhApplication

        PhDdayRepository(phApplication).getObservableDdayById(cursorId).take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( { ddayItem->
                if (ddayItem != null) {
                    // Any value other than 1 cancels the notification. When the flag is 1, the
                    // status-bar-icon preference (default false) picks which of the two manager
                    // calls is made.
                    if(ddayItem.showNotification == 1) {
                        if(PhRuntimeConfig.getBooleanPreference(context, PhPreference.GENERAL_HIDE_STATUS_BAR_ICON, false)) {
                            PhNotificationManager.INSTANCE.hideChannelNotification(context, ddayItem)
                        } else {
                            PhNotificationManager.INSTANCE.showChannelNotification(context, ddayItem)
                        }
                    } else {
                        clearNotification(ddayItem.id)
                    }
                }
            })
    }

    /**
     * Posts the alarm through the manager. For monthly, yearly and lunar days it then computes the
     * next time for the one slot that fired and hands registerAlarm a six-entry array with only
     * that slot filled. The zeros in the other slots are skipped there, so alarms already
     * scheduled for the other slots are left alone.
     */
    private fun alarmNotification(context: Context, cursorId: Int, action: String) {
        val phApplication = context.applicationContext as PhApplication

        PhDdayRepository(phApplication).getObservableDdayById(cursorId).take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( { ddayItem->
                if (ddayItem != null) {
                    //알람 동작 후 다음번 알람을 재 등록
                    PhNotificationManager.INSTANCE.alarmNotification(context, ddayItem, action)

                    // Days of any other type reach the empty else branch and are not rescheduled,
                    // so their slot alarms fire once.
                    when(ddayItem.type) {
                        PhDayType.MONTHLY -> {
                            val alarmList = when(action) {
                                // The next alarm is counted from the stored alarm of this slot, so
                                // it keeps its days before the event and the event's day of month.
                                ServiceAction.ALARM_NOTIFICATION_1 -> listOf(ddayItem.alarm1, 0, 0, 0, 0, 0).toLongArray()
                                ServiceAction.ALARM_NOTIFICATION_2 -> listOf(0, ddayItem.alarm2, 0, 0, 0, 0).toLongArray()
                                ServiceAction.ALARM_NOTIFICATION_3 -> listOf(0, 0, ddayItem.alarm3, 0, 0, 0).toLongArray()
                                ServiceAction.ALARM_NOTIFICATION_4 -> listOf(0, 0, 0, ddayItem.alarm4, 0, 0).toLongArray()
                                ServiceAction.ALARM_NOTIFICATION_5 -> listOf(0, 0, 0, 0, ddayItem.alarm5, 0).toLongArray()
                                ServiceAction.ALARM_NOTIFICATION_6 -> listOf(0, 0, 0, 0, 0, ddayItem.alarm6).toLongArray()
                                else -> longArrayOf(0, 0, 0, 0, 0, 0)
                            }
                            // The return value is not used. registerAlarm is given alarmList
                            // itself, so whatever this call leaves in the array is what gets
                            // scheduled.
                            PhDayAlarmInstance().countAlarmMonthly(alarmList)

                            registerAlarm(context, cursorId, alarmList)
                        }
                        PhDayType.ANNUALLY -> {
                            // As for MONTHLY, counted from the stored alarm of this slot, so a
                            // 29 February alarm comes back on 29 February in a leap year.
                            val alarmList = when(action) {
                                ServiceAction.ALARM_NOTIFICATION_1 -> listOf(ddayItem.alarm1, 0, 0, 0, 0, 0).toLongArray()
                                ServiceAction.ALARM_NOTIFICATION_2 -> listOf(0, ddayItem.alarm2, 0, 0, 0, 0).toLongArray()
                                ServiceAction.ALARM_NOTIFICATION_3 -> listOf(0, 0, ddayItem.alarm3, 0, 0, 0).toLongArray()
                                ServiceAction.ALARM_NOTIFICATION_4 -> listOf(0, 0, 0, ddayItem.alarm4, 0, 0).toLongArray()
                                ServiceAction.ALARM_NOTIFICATION_5 -> listOf(0, 0, 0, 0, ddayItem.alarm5, 0).toLongArray()
                                ServiceAction.ALARM_NOTIFICATION_6 -> listOf(0, 0, 0, 0, 0, ddayItem.alarm6).toLongArray()
                                else -> longArrayOf(0, 0, 0, 0, 0, 0)
                            }
                            // As with the monthly case, only the contents of alarmList after this
                            // call reach registerAlarm.
                            PhDayAlarmInstance().countAlarmYearly(alarmList)

                            registerAlarm(context, cursorId, alarmList)
                        }
                        PhDayType.LUNAR -> {
                            // The offsets of 0, 1, 2, 5, 7 and 10 days match the days subtracted
                            // from solarDate below, so each slot is treated as firing that many
                            // days before the event. Example: slot 4 fires now. Now plus 5 days is
                            // taken as the event's solar date. It is converted to lunar, moved one
                            // lunar year on and converted back, and the next alarm goes 5 days
                            // before that.
                            val baseSolarDate = when(action) {
                                ServiceAction.ALARM_NOTIFICATION_1 -> DateTime()
                                ServiceAction.ALARM_NOTIFICATION_2 -> DateTime().plusDays(1)
                                ServiceAction.ALARM_NOTIFICATION_3 -> DateTime().plusDays(2)
                                ServiceAction.ALARM_NOTIFICATION_4 -> DateTime().plusDays(5)
                                ServiceAction.ALARM_NOTIFICATION_5 -> DateTime().plusDays(7)
                                ServiceAction.ALARM_NOTIFICATION_6 -> DateTime().plusDays(10)
                                else -> DateTime()
                            }
                            val baseLunarDate = PhLunarUtils.Solar2Lunar(baseSolarDate.millis).plusYears(1)
                            val solarDate = PhLunarUtils.Lunar2Solar(baseLunarDate.year, baseLunarDate.month, baseLunarDate.day)

                            // Only the fired slot gets a value; the zeros in the others make
                            // registerAlarm skip them.
                            val alarmList = when(action) {
                                ServiceAction.ALARM_NOTIFICATION_1 -> listOf(solarDate.millis, 0, 0, 0, 0, 0).toLongArray()
                                ServiceAction.ALARM_NOTIFICATION_2 -> listOf(0, solarDate.minusDays(1).millis, 0, 0, 0, 0).toLongArray()
                                ServiceAction.ALARM_NOTIFICATION_3 -> listOf(0, 0, solarDate.minusDays(2).millis, 0, 0, 0).toLongArray()
                                ServiceAction.ALARM_NOTIFICATION_4 -> listOf(0, 0, 0, solarDate.minusDays(5).millis, 0, 0).toLongArray()
                                ServiceAction.ALARM_NOTIFICATION_5 -> listOf(0, 0, 0, 0, solarDate.minusDays(7).millis, 0).toLongArray()
                                ServiceAction.ALARM_NOTIFICATION_6 -> listOf(0,0, 0, 0, 0, solarDate.minusDays(10).millis).toLongArray()
                                else -> longArrayOf(0, 0, 0, 0, 0, 0)
                            }
                            registerAlarm(context, cursorId, alarmList)
                        }
                        else -> { }
                    }
                }
            })
    }

    /**
     * Cancels the posted notification keyed by the day id; alarms scheduled for that day are not
     * touched.
     */
    private fun clearNotification(cursorId: Int) {
        PhNotificationManager.INSTANCE.cancel(cursorId)
    }

    /**
     * Takes one snapshot of all days. A null list does nothing.
     */
    private fun syncNotification(context: Context) {
        val phApplication = context.applicationContext as PhApplication

        PhDdayRepository(phApplication).getObservableAllDdays().take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( { ddayItems->
                if(ddayItems != null) {
                    // Items flagged 1 go through showNotification, which loads the day again by id
                    // and checks the same flag before posting, so there is one extra query per
                    // shown item.
                    ddayItems.forEachIndexed { _, ddayItem ->
                        if(ddayItem.showNotification == 1) {
                            showNotification(context, ddayItem.id)
                        } else {
                            clearNotification(ddayItem.id)
                        }
                    }
                }
            })
    }

    /**
     * Action strings shared by the intent builders and onReceive. ALARM_NOTIFICATION_1 to _6 stand
     * for indexes 0 to 5 of the arrays in registerAlarm and unregisterAlarm. PendingIntent
     * matching compares actions, so each string keeps its own alarm under the same request code.
     */
    interface ServiceAction {
        companion object {
            const val SHOW_NOTIFICATION = "SHOW_NOTIFICATION"
            const val UPDATE_NOTIFICATION = "UPDATE_NOTIFICATION"
            const val CLEAR_NOTIFICATION = "CLEAR_NOTIFICATION"
            const val SYNC_NOTIFICATION = "SYNC_NOTIFICATION"

            const val ALARM_NOTIFICATION_1 = "ALARM_NOTIFICATION_1"
            const val ALARM_NOTIFICATION_2 = "ALARM_NOTIFICATION_2"
            const val ALARM_NOTIFICATION_3 = "ALARM_NOTIFICATION_3"
            const val ALARM_NOTIFICATION_4 = "ALARM_NOTIFICATION_4"
            const val ALARM_NOTIFICATION_5 = "ALARM_NOTIFICATION_5"
            const val ALARM_NOTIFICATION_6 = "ALARM_NOTIFICATION_6"
        }
    }

    companion object {
        fun createShowNotificationIntent(a_context: Context?, a_dayId: Int) : Intent {
            return Intent(a_context, PhNotificationReceiver::class.java)
                .setAction(ServiceAction.SHOW_NOTIFICATION)
                .putExtra(PhExtraId.CURSOR_ID, a_dayId)
        }

        fun createClearNotificationIntent(a_context: Context?, a_dayId: Int) : Intent {
            return Intent(a_context, PhNotificationReceiver::class.java)
                .setAction(ServiceAction.CLEAR_NOTIFICATION)
                .putExtra(PhExtraId.CURSOR_ID, a_dayId)
        }

        fun createUpdateNotificationIntent(a_context: Context?, a_dayId: Int) : Intent {
            return Intent(a_context, PhNotificationReceiver::class.java)
                .setAction(ServiceAction.UPDATE_NOTIFICATION)
                .putExtra(PhExtraId.CURSOR_ID, a_dayId)
        }

        /**
         * Carries no day id, since the sync handler reads every day from the repository.
         */
        fun syncNotificationIntent(a_context: Context?) : Intent {
            return Intent(a_context, PhNotificationReceiver::class.java)
                .setAction(ServiceAction.SYNC_NOTIFICATION)
        }

        /**
         * Builds the intent for one slot alarm. registerAlarm and unregisterAlarm must build it
         * the same way for a cancel to match a scheduled alarm.
         */
        private fun createAlarmNotificationIntent(context: Context, cursorId: Int, action: String) : Intent {
            return Intent(context, PhNotificationReceiver::class.java)
                .setAction(action)
                .putExtra(PhExtraId.CURSOR_ID, cursorId)
        }

        /**
         * Posts or refreshes the notification at once through a broadcast, then sets a daily
         * repeating alarm with the UPDATE action so the notification is rebuilt once a day.
         */
        fun show(a_context: Context, a_cursorId: Int) {
            val appContext = a_context.applicationContext
            a_context.sendBroadcast(createShowNotificationIntent(a_context, a_cursorId))

            // Using the day id as request code together with FLAG_UPDATE_CURRENT means calling
            // show again for the same day replaces the earlier repeating alarm instead of adding a
            // second one.
            val pendingIntent = PendingIntent.getBroadcast(appContext, a_cursorId, createUpdateNotificationIntent(appContext, a_cursorId), PendingIntent.FLAG_UPDATE_CURRENT)

            // 매 자정에 갱신 될 수 있도록 등록
            val calendar = Calendar.getInstance()
            // The start time is 00:00:01 of the current day, already past when this runs.
            // AlarmManager delivers an alarm whose start is in the past right away and then
            // repeats it every INTERVAL_DAY.
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 1)
            calendar.set(Calendar.MILLISECOND, 0)
            val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent)
        }

        /**
         * Schedules one wake-up alarm for each slot whose value is non-zero and whose calendar day
         * is after today. Only the comparison is cut to the start of the day; the alarm is set at
         * the full stored millis. Example: a value for later today is skipped, while one for
         * tomorrow at 09:00 fires tomorrow at 09:00. A new PendingIntent for the same day and slot
         * replaces any earlier alarm for it.
         */
        fun registerAlarm(a_context: Context, a_cursorId: Int , a_alarmMillArray: LongArray) {
            val appContext = a_context.applicationContext

            val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val currentTime = DateTime().withTimeAtStartOfDay()

            a_alarmMillArray.forEachIndexed { index, milli->
                val reservedTime = if(milli == 0L) null else milli
                // 값이 0이면 DateTime(null)이 현재 시각이 되어 등록되지 않음
                val targetTime = DateTime(reservedTime).withTimeAtStartOfDay()
                // 등록하려고 하는 알람이 현재 시간보다 이후일때만 등록
                val registerableTime = if( targetTime.compareTo(currentTime) > 0 ) reservedTime else null
                if(registerableTime != null) {
                    // Only indexes 0 to 5 have an action; the arrays built in this file have six
                    // entries.
                    val action = when(index) {
                        0->ServiceAction.ALARM_NOTIFICATION_1
                        1->ServiceAction.ALARM_NOTIFICATION_2
                        2->ServiceAction.ALARM_NOTIFICATION_3
                        3->ServiceAction.ALARM_NOTIFICATION_4
                        4->ServiceAction.ALARM_NOTIFICATION_5
                        5->ServiceAction.ALARM_NOTIFICATION_6
                        else -> ""
                    }
                    val pendingIntent = PendingIntent.getBroadcast(a_context, a_cursorId, createAlarmNotificationIntent(a_context, a_cursorId, action), PendingIntent.FLAG_UPDATE_CURRENT)
                    // From API 23, setExactAndAllowWhileIdle lets the alarm fire during Doze. From
                    // API 19, plain set is inexact, so setExact is used to keep the time. Older
                    // versions use set, which is exact there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, milli, pendingIntent)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, milli, pendingIntent)
                    } else {
                        alarmManager.set(AlarmManager.RTC_WAKEUP, milli, pendingIntent)
                    }
                }
            }
        }

        /**
         * Cancels the alarm for each non-zero slot by rebuilding an intent with the same
         * component, action and request code, which AlarmManager.cancel matches. The stored time
         * only decides whether a slot is handled, not which alarm is matched. The PendingIntent
         * token itself is then cancelled as well.
         */
        fun unregisterAlarm(a_context: Context, a_cursorId: Int , a_alarmMillArray: LongArray) {
            a_alarmMillArray.forEachIndexed { index, milli->
                val unregisterableTime = if(milli == 0L) null else milli

                if(unregisterableTime != null) {
                    val action = when(index) {
                        0->ServiceAction.ALARM_NOTIFICATION_1
                        1->ServiceAction.ALARM_NOTIFICATION_2
                        2->ServiceAction.ALARM_NOTIFICATION_3
                        3->ServiceAction.ALARM_NOTIFICATION_4
                        4->ServiceAction.ALARM_NOTIFICATION_5
                        5->ServiceAction.ALARM_NOTIFICATION_6
                        else -> ""
                    }

                    val pendingIntent = PendingIntent.getBroadcast(a_context, a_cursorId, createAlarmNotificationIntent(a_context, a_cursorId, action), PendingIntent.FLAG_UPDATE_CURRENT)

                    if (pendingIntent != null) {
                        val alarmManager = a_context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        alarmManager.cancel(pendingIntent)
                        pendingIntent.cancel()
                    }
                }
            }
        }

        /**
         * Cancels the notification through a broadcast and stops the midnight repeating alarm set
         * by show, which it matches by the UPDATE action and the day id. Slot alarms scheduled by
         * registerAlarm are not affected here.
         */
        fun clear(a_context: Context, a_cursorId: Int) {
            val appContext = a_context.applicationContext
            a_context.sendBroadcast(createClearNotificationIntent(a_context, a_cursorId))

            val pendingIntent = PendingIntent.getBroadcast(appContext, a_cursorId, createUpdateNotificationIntent(a_context, a_cursorId), PendingIntent.FLAG_UPDATE_CURRENT)
            if (pendingIntent != null) {
                val alarmManager = a_context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                alarmManager.cancel(pendingIntent)
                pendingIntent.cancel()
            }
        }
    }
}
