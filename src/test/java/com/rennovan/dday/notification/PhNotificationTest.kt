/*
 * Robolectric tests for the ongoing notification, the per-D-day alarm notifications, their
 * re-arming for recurring types, and reposting after boot. Tests insert D-days, then either call
 * PhNotificationReceiver directly or go through the edit screen and its alarm dialog. They inspect
 * the shadow NotificationManager and AlarmManager, locating alarms by broadcast action and
 * cursor_id through alarmsFor. Alarms are fired with Joda's clock fixed at their trigger time
 * through at, so the next trigger is computed from that instant. Work runs asynchronously, so each
 * check follows a waitUntil.
 */
package com.rennovan.dday.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.dday.FreshSingletons
import com.rennovan.dday.R
import com.rennovan.dday.app
import com.rennovan.dday.dday
import com.rennovan.dday.insertDday
import com.rennovan.dday.loadDday
import com.rennovan.dday.main.addedit.PhAddEditActivity
import com.rennovan.dday.main.addedit.PhDayAlarmDialog
import com.rennovan.dday.main.addedit.PhDayAlarmInstance
import com.rennovan.dday.main.dayextension.PhDayType
import com.rennovan.dday.repository
import com.rennovan.dday.utils.PhLunarUtils
import com.rennovan.dday.waitUntil
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Jobs 13-15 (ongoing notification, alarms, reboot) and the re-arming of recurring alarms. */
@RunWith(RobolectricTestRunner::class)
class PhNotificationTest {
    /**
     * The midnight of the day the test object was created. Expected trigger times are built from
     * it.
     */
    private val today = DateTime().withTimeAtStartOfDay()
    /**
     * These are getters, so each access fetches the shadow of the app's current system service.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))

    @get:Rule
    val singletons = FreshSingletons()

    /**
     * The notification's RemoteViews are inflated into a throwaway FrameLayout just to read the
     * count text, for example "D-3" for a day three days ahead.
     */
    private fun countText(n: Notification) =
        n.contentView.apply(app, FrameLayout(app)).findViewById<TextView>(R.id.tv_count_date).text.toString()

    /**
     * toString yields "null" instead of throwing when the notification has no title.
     */
    private fun title(n: Notification) = n.extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    /** Runs [block] with the app's clock (Joda's) standing at [time]. */
    private fun <T> at(time: DateTime, block: () -> T): T {
        // The finally block restores the system clock even when the block throws, so no later code
        // sees a frozen time.
        DateTimeUtils.setCurrentMillisFixed(time.millis)
        try { return block() } finally { DateTimeUtils.setCurrentMillisSystem() }
    }

    @Test
    fun ongoingNotificationIsPostedRefreshedAtMidnightAndMovedToTheHiddenChannel() {
        val id = insertDday(dday("Exam", today.plusDays(3), notify = true))

        PhNotificationReceiver.show(app, id)
        waitUntil { notifications.getNotification(id) != null }
        // A D-day three days ahead posts "D-3" on the visible channel. The ongoing flag keeps the
        // notification from being swiped away.
        assertEquals("ph_dday_channel_id", notifications.getNotification(id).channelId)
        assertEquals("D-3", countText(notifications.getNotification(id)))
        assertTrue(notifications.getNotification(id).flags and Notification.FLAG_ONGOING_EVENT != 0)

        // Showing the notification registers exactly one refresh alarm for this id, repeating
        // daily.
        val midnight = alarmsFor(PhNotificationReceiver.ServiceAction.UPDATE_NOTIFICATION, id).single()
        assertEquals(AlarmManager.INTERVAL_DAY, midnight.interval)
        // With every notification cancelled, only firing the refresh alarm can bring it back,
        // which proves the alarm alone reposts it.
        app.getSystemService(NotificationManager::class.java).cancelAll()
        alarms.fireAlarm(midnight)
        waitUntil { notifications.getNotification(id) != null }

        // Turning on the hide preference and sending the sync broadcast reposts the same id on the
        // hidden channel.
        PhRuntimeConfig.setBooleanPreference(app, "general_hide_status_bar_icon", true)
        app.sendBroadcast(PhNotificationReceiver.syncNotificationIntent(app))
        waitUntil { notifications.getNotification(id).channelId == "ph_dday_hide_channel_id" }

        // As the edit screen does: the D-day is saved with its notification off, then cleared.
        insertDday(loadDday(id).copy(showNotification = 0))
        PhNotificationReceiver.clear(app, id)
        waitUntil { notifications.getNotification(id) == null }
        // Clearing removes the refresh alarm as well as the notification.
        assertTrue(alarmsFor(PhNotificationReceiver.ServiceAction.UPDATE_NOTIFICATION, id).isEmpty())
    }

    @Test
    fun alarmsChosenInTheAlarmDialogPostTheirNotificationAndMonthlyOnesReArm() {
        val id = insertDday(dday("Rent", today.plusDays(12), PhDayType.MONTHLY))
        val edit = Robolectric.buildActivity(PhAddEditActivity::class.java,
            Intent(app, PhAddEditActivity::class.java).putExtra("cursor_id", id)).setup().visible().get()
        // The test waits for the stored title so the alarm dialog opens on the loaded D-day.
        waitUntil { edit.findViewById<TextView>(R.id.tiet_addedit_title).text.toString() == "Rent" }

        edit.findViewById<View>(R.id.card_view_alarm).performClick()
        waitUntil { edit.supportFragmentManager.fragments.any { it is PhDayAlarmDialog } }
        val dialog = (edit.supportFragmentManager.fragments.first { it is PhDayAlarmDialog } as DialogFragment).requireDialog()
        // These buttons pick the day itself, one day before and ten days before. button1 is the
        // dialog's positive button.
        for (button in listOf(R.id.btn_the_very_day, R.id.btn_1day_left, R.id.btn_10days_left)) {
            dialog.findViewById<View>(button).performClick()
        }
        dialog.findViewById<Button>(android.R.id.button1).performClick()
        waitUntil { edit.findViewById<TextView>(R.id.tv_addedit_alarm).text == "D-Day, D-1, D-10" }

        shadowOf(edit).clickMenuItem(R.id.action_done)
        waitUntil { edit.isFinishing }
        // The chosen times map to actions by slot: the day fills slot 1, D-1 fills slot 2, and
        // D-10 fills slot 6. Worked: the D-day is today+12, so D-10 triggers at today+2.
        assertEquals(today.plusDays(12).millis, alarmsFor("ALARM_NOTIFICATION_1", id).single().triggerAtTime)
        assertEquals(today.plusDays(11).millis, alarmsFor("ALARM_NOTIFICATION_2", id).single().triggerAtTime)
        val tenDaysBefore = alarmsFor("ALARM_NOTIFICATION_6", id).single()
        assertEquals(today.plusDays(2).millis, tenDaysBefore.triggerAtTime)

        // Firing at the fixed trigger time makes the monthly re-arm count from that instant.
        at(DateTime(tenDaysBefore.triggerAtTime)) {
            alarms.fireAlarm(tenDaysBefore)
            waitUntil { notifications.allNotifications.any { title(it) == "Rent is in 10 days" } }
        }
        // The D-10 alarm re-arms as next month's D-day minus 10. That is (today+12 + 1 month) − 10
        // days.
        assertEquals(LocalDate.now().plusDays(12).plusMonths(1).minusDays(10),
            LocalDate(alarmsFor("ALARM_NOTIFICATION_6", id).single().triggerAtTime))

        // Once dismissed, a fired alarm stays gone when another D-day is saved later.
        val seen = repository().getObservableAllDdays().subscribeOn(Schedulers.io()).test()
        app.getSystemService(NotificationManager::class.java).cancelAll()
        insertDday(dday("Other", today.plusDays(40)))
        waitUntil { seen.values().any { it.size == 2 } }
        // The sleep and an always-true waitUntil give background and queued main-thread work a
        // chance to run, so a wrongly reposted notification would be counted.
        Thread.sleep(300)
        waitUntil { true }
        assertEquals(0, notifications.size())
        seen.dispose()
    }

    /** A fired monthly alarm comes back as many days before the event's next day as before, also on the 31st. */
    @Test
    fun monthlyAlarmsReArmFromTheEventsOwnDay() {
        val event = DateTime(2027, 1, 31, 0, 0)
        // The alarm in slot 0 is on the day itself (31 January). The one in slot 5 is ten days
        // before, on 21 January.
        val id = insertDday(dday("Pay", event, PhDayType.MONTHLY,
            alarms = longArrayOf(event.millis, 0, 0, 0, 0, event.minusDays(10).millis)))
        // This registers on 11 January, before either alarm is due.
        at(event.minusDays(20)) { PhNotificationReceiver.registerAlarm(app, id, loadDday(id).alarmArray) }

        // fire sets the clock one second after the matching alarm's trigger and fires it. It waits
        // for the notification title, then cancels every notification so the next wait cannot
        // match an old one. It returns the date the same action is re-armed to.
        fun fire(action: String, text: String, ddayId: Int = id) = at(DateTime(alarmsFor(action, ddayId).single().triggerAtTime).plusSeconds(1)) {
            alarms.fireAlarm(alarmsFor(action, ddayId).single())
            waitUntil { notifications.allNotifications.any { title(it) == text } }
            app.getSystemService(NotificationManager::class.java).cancelAll()
            LocalDate(alarmsFor(action, ddayId).single().triggerAtTime)
        }
        // Joda clamps 31 January plus a month to 28 February 2027, and 28 February minus 10 days
        // is 18 February.
        assertEquals(LocalDate(2027, 2, 18), fire("ALARM_NOTIFICATION_6", "Pay is in 10 days"))
        assertEquals(LocalDate(2027, 2, 28), fire("ALARM_NOTIFICATION_1", "Pay is today"))
        // Fired on 28 February, the day alarm returns on 31 March, not 28 March. It counts from
        // the event's own day, not from the last trigger.
        assertEquals(LocalDate(2027, 3, 31), fire("ALARM_NOTIFICATION_1", "Pay is today"))

        // The D-10 of a D-day on the 1st, saved as 22 December, fires on 19 February: next on 22 March.
        val rent = insertDday(dday("Rent", DateTime(2027, 1, 1, 0, 0), PhDayType.MONTHLY,
            alarms = longArrayOf(0, 0, 0, 0, 0, DateTime(2026, 12, 22, 0, 0).millis)))
        // 19 February is ten days before 1 March. The next D-day is 1 April, so the expected date
        // is 22 March rather than 19 February plus one month (19 March).
        at(DateTime(2027, 2, 1, 0, 0)) { PhNotificationReceiver.registerAlarm(app, rent, longArrayOf(0, 0, 0, 0, 0, DateTime(2027, 2, 19, 0, 0).millis)) }
        assertEquals(LocalDate(2027, 3, 22), fire("ALARM_NOTIFICATION_6", "Rent is in 10 days", rent))
    }

    @Test
    fun bootRepostsNotificationsAndRegistersAlarmsAgain() {
        // Exam has the notification on and a D-1 alarm at today+2.
        val exam = insertDday(dday("Exam", today.plusDays(3), notify = true,
            alarms = longArrayOf(0, today.plusDays(2).millis, 0, 0, 0, 0)))
        // Birthday is yesterday, thirty years back, annual, with its day alarm in the past.
        val birthday = today.minusDays(1).minusYears(30)
        val yearly = insertDday(dday("Birthday", birthday, PhDayType.ANNUALLY,
            alarms = longArrayOf(birthday.millis, 0, 0, 0, 0, 0)))

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitUntil { notifications.getNotification(exam) != null }
        assertEquals("D-3", countText(notifications.getNotification(exam)))
        // The yearly D-day does not have the notification flag, so boot posts nothing for it.
        assertNull(notifications.getNotification(yearly))
        waitUntil { alarmsFor(PhNotificationReceiver.ServiceAction.UPDATE_NOTIFICATION, exam).isNotEmpty() }
        assertEquals(today.plusDays(2).millis, alarmsFor("ALARM_NOTIFICATION_2", exam).single().triggerAtTime)
        val next = alarmsFor("ALARM_NOTIFICATION_1", yearly).single().triggerAtTime
        // Boot moves the past yearly alarm into the coming year, keeping its day of month.
        assertTrue(next > System.currentTimeMillis() && next <= today.plusYears(1).millis)
        assertEquals(birthday.dayOfMonth, DateTime(next).dayOfMonth)
    }

    /** Each recurring type moves a passed alarm to its next occurrence after today, at the same time of day. */
    @Test
    fun recurringAlarmsRollToTheirNextOccurrence() {
        val instance = PhDayAlarmInstance()
        val later = today.plusDays(20).millis

        // Slot 5 is still in the future and the zero slots are unset, so only slot 0 moves.
        val yearly = longArrayOf(today.minusYears(3).millis, 0, 0, 0, 0, later)
        instance.countAlarmYearly(yearly)
        // Three years ago plus four years is a year from today. Today's own midnight already
        // counts as passed.
        assertEquals(longArrayOf(today.minusYears(3).plusYears(4).millis, 0, 0, 0, 0, later).toList(), yearly.toList())

        val monthly = longArrayOf(today.minusMonths(3).millis, 0, 0, 0, 0, later)
        instance.countAlarmMonthly(monthly)
        // In the same way, three months ago plus four months is one month ahead.
        assertEquals(longArrayOf(today.minusMonths(3).plusMonths(4).millis, 0, 0, 0, 0, later).toList(), monthly.toList())

        val lunarToday = PhLunarUtils.Solar2Lunar(today.millis)
        // Capping the day at 29 keeps the date valid in every lunar month.
        val day = minOf(lunarToday.day, 29)
        val lunar = longArrayOf(PhLunarUtils.Lunar2Solar(lunarToday.year - 1, lunarToday.month, day).millis, 0, 0, 0, 0, 0)
        instance.countAlarmLunar(lunar)
        // This year's lunar date is today's midnight, which counts as passed, so the alarm moves
        // to the following lunar year.
        assertEquals(PhLunarUtils.Lunar2Solar(lunarToday.year + 1, lunarToday.month, day).millis, lunar[0])

        // A monthly D-10 alarm whose D-day is still ahead this month is already past: the next D-day's.
        val early = longArrayOf(0, 0, 0, 0, 0, DateTime(2027, 1, 10, 0, 0).millis)
        // The D-10 alarm on 10 January means a D-day on the 20th. At noon on 15 February,
        // February's D-day is still ahead, but its D-10 (10 February) has passed, so the alarm
        // moves to 10 March.
        at(DateTime(2027, 2, 15, 12, 0)) { instance.countAlarmMonthly(early) }
        assertEquals(DateTime(2027, 3, 10, 0, 0).millis, early[5])

        // A lunar D-10 alarm already past while its D-day is still ahead: the next lunar year's.
        val lunarEarly = longArrayOf(0, 0, 0, 0, 0, DateTime(2027, 1, 8, 0, 0).millis)
        at(DateTime(2027, 1, 15, 12, 0)) { instance.countAlarmLunar(lunarEarly) }
        // The expected date is the D-10 of the D-day in the next lunar year, not the same date one
        // solar year later.
        assertEquals(LocalDate(2027, 12, 28), LocalDate(lunarEarly[5]))

        // A weekly alarm at 18:00 on Wednesdays, at 10:00 on a Wednesday: today at 18:00.
        val weekly = longArrayOf(DateTime(2027, 1, 6, 18, 0).millis, 0, 0, 0, 0, 0)
        at(DateTime(2027, 1, 13, 10, 0)) { instance.countAlarmWeekly(weekly) }
        // The Wednesday 18:00 occurrence later on the same day is kept, rather than moving a week
        // ahead.
        assertEquals(DateTime(2027, 1, 13, 18, 0).millis, weekly[0])
    }
}
