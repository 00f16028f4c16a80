package com.rennovan.dday.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.rennovan.baseframe.PhLog
import com.rennovan.dday.PhApplication
import com.rennovan.dday.database.PhDdayRepository
import com.rennovan.dday.database.entity.PhDdayEntity
import com.rennovan.dday.main.addedit.PhDayAlarmInstance
import com.rennovan.dday.main.dayextension.PhDayType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Rebuilds the ongoing notification and the alarm registrations of every stored d-day from the
 * repository.
 */
class PhBootReceiver : BroadcastReceiver() {
    override fun onReceive(a_context: Context, a_intent: Intent) {
        PhLog.d("[PhBootReceiver::onReceive]$a_intent.action")
        // The cast holds only while the application class is PhApplication; any other application
        // object throws ClassCastException here.
        val context = a_context.applicationContext as PhApplication

        val ddayRepository = PhDdayRepository(context)
        // The query runs on the io scheduler and the results are handled on the main thread. Only
        // the first emission is taken, so later database changes do not repeat the whole loop.
        ddayRepository.getObservableAllDdays().take(1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<List<PhDdayEntity>> { a_ddayEntities ->
                if (a_ddayEntities != null) {
                    for (entity in a_ddayEntities) {
                        // Only entities whose flag equals 1 get a notification, but alarms below
                        // are registered for every entity.
                        if (entity.showNotification == 1) {
                            PhNotificationReceiver.show(a_context, entity.id)
                        }

                        // Re-register the alarms after boot, shifted to the next occurrence for repeating types
                        val countAlarmInstance = PhDayAlarmInstance()
                        // The count methods get a clone, not the entity's own array.
                        val arrAlram = entity.alarmArray.clone()
                        when (entity.type) {
                            PhDayType.ANNUALLY -> countAlarmInstance.countAlarmYearly(arrAlram)
                            PhDayType.MONTHLY -> countAlarmInstance.countAlarmMonthly(arrAlram)
                            PhDayType.LUNAR -> countAlarmInstance.countAlarmLunar(arrAlram)
                            else -> {}
                        }
                        // Types other than these three register their alarms unchanged.
                        PhNotificationReceiver.registerAlarm(a_context, entity.id, arrAlram)
                    }
                }
            })
    }
}
