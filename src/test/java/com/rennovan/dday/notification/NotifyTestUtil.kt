package com.rennovan.dday.notification

import android.app.AlarmManager
import com.rennovan.dday.app
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm

/** The alarms now set whose broadcast carries [action] (and [cursorId] when given). */
fun alarmsFor(action: String, cursorId: Int? = null): List<ScheduledAlarm> =
    shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.filter {
        val intent = shadowOf(it.operation).savedIntent
        intent.action == action && (cursorId == null || intent.getIntExtra("cursor_id", -1) == cursorId)
    }
