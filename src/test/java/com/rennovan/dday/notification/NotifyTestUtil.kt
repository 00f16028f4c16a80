package com.rennovan.dday.notification

import android.app.AlarmManager
import com.rennovan.dday.PhApplication
import com.rennovan.dday.R
import com.rennovan.dday.appwidget.PhWidgetManager
import com.rennovan.dday.database.PhDatabase
import com.rennovan.dday.database.PhDdayRepository
import com.rennovan.dday.database.entity.PhDdayEntity
import com.rennovan.dday.main.dayextension.PhDayType
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm

/** Fixtures and probes shared by the notification and widget tests. */
val app: PhApplication get() = RuntimeEnvironment.getApplication() as PhApplication

/** Saves a D-day through the app's repository, with the colours the add screen gives it; returns its id. */
fun insertDday(title: String, date: DateTime, type: PhDayType = PhDayType.DDAY, notify: Boolean = false,
               alarms: LongArray = LongArray(6), bgImagePath: String? = null): Int {
    val entity = PhDdayEntity(0, title, app.getColor(R.color.dday_list_item_title), date.millis,
        app.getColor(R.color.dday_list_item_date_type), type.value, app.getColor(R.color.dday_list_item_count),
        app.getColor(R.color.white), bgImagePath, null, app.getColor(R.color.dday_list_item_title),
        app.getColor(R.color.dday_list_item_count), app.getColor(R.color.widget_background), if (notify) 1 else 0,
        alarms[0], alarms[1], alarms[2], alarms[3], alarms[4], alarms[5])
    return PhDdayRepository(app).insert(entity).subscribeOn(Schedulers.io()).blockingFirst().toInt()
}

fun loadDday(id: Int): PhDdayEntity =
    PhDdayRepository(app).getObservableDdayById(id).subscribeOn(Schedulers.io()).blockingFirst()

/** The alarms now set whose broadcast carries [action] (and [cursorId] when given). */
fun alarmsFor(action: String, cursorId: Int? = null): List<ScheduledAlarm> =
    shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.filter {
        val intent = shadowOf(it.operation).savedIntent
        intent.action == action && (cursorId == null || intent.getIntExtra("cursor_id", -1) == cursorId)
    }

/** Room's and the widget map's singletons outlive the test's application: drop them. */
fun resetSingletons() {
    PhDatabase.getInstance(app).close()
    PhDatabase.destroyInstance()
    PhWidgetManager.INSTANCE = PhWidgetManager()
}
