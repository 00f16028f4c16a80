/*
 * Robolectric tests for the main screen: its drawer items, the remembered choice between list and
 * calendar, double back to exit, the battery optimization prompt and the hidden banner. openMain
 * builds the main activity and waits until the fragment in content_main has a view, and drawerItem
 * fires a drawer menu item as if tapped. Tests that must not see the battery prompt first mark the
 * app exempt through the shadow power manager; the prompt test leaves it unexempt. Preferences are
 * read back through PhRuntimeConfig to check what the screen stored.
 */
package com.rennovan.dday.main

import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.dday.FreshSingletons
import com.rennovan.dday.R
import com.rennovan.dday.app
import com.rennovan.dday.dialog.PhDayDialogType
import com.rennovan.dday.main.calendar.PhCalendarFragment
import com.rennovan.dday.main.list.PhDdayListFragment
import com.rennovan.dday.setting.PhSettingActivity
import com.rennovan.dday.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Jobs 2-4: the main screen's drawer and back key, the battery prompt and the banner area. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PhMainTest {
    @get:Rule
    val singletons = FreshSingletons()

    /**
     * Marking the package as ignoring battery optimizations is what keeps the battery prompt from
     * opening, as the null check in the drawer test shows.
     */
    private fun exemptFromBatteryOptimization() = shadowOf(app.getSystemService(PowerManager::class.java))
        .setIgnoringBatteryOptimizations(app.packageName, true)

    private fun openMain(): PhMainActivity {
        val main = Robolectric.buildActivity(PhMainActivity::class.java).setup().get()
        // The fragment is attached after setup, so the method polls until content_main holds a
        // fragment with a view before returning.
        waitUntil { main.supportFragmentManager.findFragmentById(R.id.content_main)?.view != null }
        return main
    }

    private fun PhMainActivity.content() = supportFragmentManager.findFragmentById(R.id.content_main)

    /**
     * performIdentifierAction runs the item's action as a tap would; 0 passes no flags.
     */
    private fun PhMainActivity.drawerItem(id: Int) = viewBinding.navView.menu.performIdentifierAction(id, 0)

    @Test
    fun drawerTogglesAndRemembersTheViewOpensSettingsAndFeedbackAndBackTwiceExits() {
        exemptFromBatteryOptimization()
        val main = openMain()
        assertNull(main.supportFragmentManager.findFragmentByTag(PhDayDialogType.BATTERY.getString()))
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        // The drawer's version item shows the installed package's versionName after "Version ".
        assertEquals("Version $version", main.viewBinding.navView.menu.findItem(R.id.nav_version).title.toString())

        main.drawerItem(R.id.nav_view_type)
        waitUntil { main.content() is PhCalendarFragment }
        // The default passed here is the opposite of the expected value, so the assertion passes
        // only if the screen stored false for main_fragment.
        assertFalse(PhRuntimeConfig.getBooleanPreference(main, "main_fragment", true))
        // After switching to the calendar, the toggle item's title offers the D-Day list instead.
        assertEquals(main.getString(R.string.nav_drawer_dday), main.viewBinding.navView.menu.findItem(R.id.nav_view_type).title)

        // Remembered: the next main screen opens on the calendar, and toggling goes back to the list.
        val next = openMain()
        assertTrue(next.content() is PhCalendarFragment)
        next.drawerItem(R.id.nav_view_type)
        waitUntil { next.content() is PhDdayListFragment }
        // The preference is read through the first activity but was written from next; both share
        // the same stored preferences. The default is again the opposite of the expected value.
        assertTrue(PhRuntimeConfig.getBooleanPreference(main, "main_fragment", false))

        main.drawerItem(R.id.nav_setting)
        assertEquals(PhSettingActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)

        main.drawerItem(R.id.nav_feedback)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual mail intent in EXTRA_INTENT.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("message/rfc822", mail.type)
        assertArrayEquals(arrayOf(main.getString(R.string.mail_rennovan)), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals(main.getString(R.string.app_name) + " feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        // The first back press only shows the confirmation toast.
        main.onBackPressed()
        assertEquals(main.getString(R.string.msg_confirm_back), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // A press 3 seconds after the previous one is again treated as a first press and does not
        // exit.
        Thread.sleep(3000)
        main.onBackPressed()
        assertFalse(main.isFinishing)
        // A press 0.5 seconds after the previous one falls within the confirmation window and
        // finishes the activity.
        Thread.sleep(500)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun batteryPromptWhileNotExemptStoresDontAskAgain() {
        val main = openMain()
        // Without the exemption the prompt opens on its own when the main screen starts, and it is
        // found by its dialog type's tag.
        val prompt = main.supportFragmentManager.findFragmentByTag(PhDayDialogType.BATTERY.getString()) as PhDayBatteryDialog
        val dialog = prompt.dialog as AlertDialog
        assertEquals(main.getString(R.string.msg_permission_battery), dialog.findViewById<TextView>(android.R.id.message)!!.text)

        // Ticking cb_ask before the positive button is what makes check_battery_optimization
        // become false.
        dialog.findViewById<CheckBox>(R.id.cb_ask)!!.performClick()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { !PhRuntimeConfig.getBooleanPreference(main, "check_battery_optimization", true) }
        // The positive button asks the system to exempt this package, addressed with a package:
        // data URI.
        val request = shadowOf(main).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.action)
        assertEquals("package:" + main.packageName, request.dataString)

        // A new main screen shows no prompt once check_battery_optimization is false, even though
        // the app is still not exempt.
        assertNull(openMain().supportFragmentManager.findFragmentByTag(PhDayDialogType.BATTERY.getString()))
    }

    @Test
    fun bannerAreaIsHiddenWhenNoAdIsServed() {
        // The exemption keeps the battery prompt off the screen.
        exemptFromBatteryOptimization()
        val main = openMain()
        // The test polls because the banner is hidden after setup, once no ad has been served.
        waitUntil { main.findViewById<View>(R.id.adview).visibility == View.GONE }
    }
}
