/*
 * Hosts the main screen, which has a navigation drawer, one of two content fragments chosen by a
 * stored preference, a banner ad and a battery-optimization prompt. onCreate sets up the view
 * binding, drawer, fragment, ads and battery check in that order. The MAIN_FRAGMENT preference is
 * the single switch that setFragment, toggleNavDrawerItem and updateLayout all read or flip, so
 * the content and the toolbar stay in step. Drawer callbacks rely on dtToggle, which
 * setNavigationDrawer creates during onCreate.
 */
package com.rennovan.dday.main

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.material.navigation.NavigationView
import com.kakao.adfit.ads.ba.BannerAdView
import com.rennovan.ads.PhAdsKakao
import com.rennovan.baseframe.PhRuntimeConfig
import com.rennovan.baseframe.manager.PhToastManager
import com.rennovan.baseframe.manager.dialog.PhDialog
import com.rennovan.baseframe.manager.dialog.PhDialogType
import com.rennovan.baseframe.utils.PhUtils
import com.rennovan.dday.PhApplication
import com.rennovan.dday.PhDdayDefine.PhPreference
import com.rennovan.dday.R
import com.rennovan.dday.databinding.ActivityMainBinding
import com.rennovan.dday.dialog.PhDayDialogType
import com.rennovan.dday.main.calendar.PhCalendarFragment
import com.rennovan.dday.main.list.PhDdayListFragment
import com.tsengvn.typekit.TypekitContextWrapper

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PhMainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    lateinit var viewBinding: ActivityMainBinding
    /**
     * Both fragments are created once with the activity and reused on every swap, so toggling puts
     * the same instances back rather than new ones.
     */
    private val listFragment = PhDdayListFragment.newInstance()
    private val calendarFragment = PhCalendarFragment.newInstance()
    private lateinit var dtToggle: ActionBarDrawerToggle
    /**
     * True only during the window after a first back press; a second press inside that window
     * finishes the activity.
     */
    private var isBackExit = false

    override fun attachBaseContext(a_newBase: Context) {
        // Wraps the base context for the custom typeface only when isCustomFont returns true;
        // otherwise the context is attached unchanged.
        if (PhApplication.isCustomFont()) {
            super.attachBaseContext(TypekitContextWrapper.wrap(a_newBase))
        } else {
            super.attachBaseContext(a_newBase)
        }
    }

    override fun onCreate(a_savedInstanceState: Bundle?) {
        super.onCreate(a_savedInstanceState)
        viewBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setSupportActionBar(viewBinding.appbarMain.toolbarMain)
        // The order matters: setNavigationDrawer creates dtToggle, which onPostCreate and the
        // other drawer callbacks use, and setFragment writes to the navView menu through
        // updateLayout.
        setNavigationDrawer()
        setFragment()
        setAds()
        checkBatteryPermission()
    }

    override fun onPostCreate(a_savedInstanceState: Bundle?) {
        super.onPostCreate(a_savedInstanceState)
        // Syncs the toolbar's drawer indicator with the drawer's current open or closed state.
        dtToggle.syncState()
    }

    override fun onConfigurationChanged(a_newConfig: Configuration) {
        super.onConfigurationChanged(a_newConfig)
        dtToggle.onConfigurationChanged(a_newConfig)
    }

    // toolbar button click listener
    override fun onOptionsItemSelected(a_item: MenuItem): Boolean {
        // Lets the drawer toggle handle the toolbar's navigation tap first; only items it does not
        // consume reach the default handling.
        if (dtToggle.onOptionsItemSelected(a_item)) {
            return true
        }
        return super.onOptionsItemSelected(a_item)
    }

    override fun onBackPressed() {
        if (viewBinding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            viewBinding.drawerLayout.closeDrawer(GravityCompat.START)

        } else if (isBackExit) {
            finish()

        } else {
            // First press: a toast appears and a getDelayTime window of 2000 ms opens in which
            // isBackExit is true. For example, a second press at 1.5 s finishes the activity,
            // while one at 2.5 s shows the toast again.
            PhToastManager.INSTANCE.onMessage(this, R.string.msg_confirm_back)
            GlobalScope.launch {
                isBackExit = true
                delay(getDelayTime())
                isBackExit = false
            }
        }
    }

    // 메뉴 클릭 이벤트
    override fun onNavigationItemSelected(a_item: MenuItem): Boolean {
        // The drawer closes for every item, and returning true marks the item as handled even when
        // its id matches no branch.
        viewBinding.drawerLayout.closeDrawer(GravityCompat.START)
        when (a_item.itemId) {
            R.id.nav_view_type -> toggleNavDrawerItem()
            R.id.nav_setting -> onStartSettingActivity()
            R.id.nav_feedback -> onStartFeedbackAction()
        }
        return true
    }

    // 좌측 네비게이션 설정
    private fun setNavigationDrawer() {
        val drawerLayout = viewBinding.drawerLayout
        val toolbar = viewBinding.appbarMain.toolbarMain

        // The two zeros are passed as the open and close content-description string ids.
        dtToggle = object : ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            0,
            0
        ) {
            override fun onDrawerSlide(a_drawerView: View, a_slideOffset: Float) {
                super.onDrawerSlide(a_drawerView, a_slideOffset)
                // Bringing the sliding drawer to the front keeps it drawn above the content views
                // while it moves.
                viewBinding.drawerLayout.bringChildToFront(a_drawerView)
            }
        }
        drawerLayout.addDrawerListener(dtToggle)
        viewBinding.navView.setNavigationItemSelectedListener(this)
        // The version string from PhUtils is inserted into the nav_version format and shown as
        // that menu item's title.
        val version = String.format(getString(R.string.nav_version), PhUtils.getVersion(this))
        viewBinding.navView.menu.findItem(R.id.nav_version).title = version
    }

    // 메인화면 설정
    private fun setFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // MAIN_FRAGMENT defaults to true, so with no stored value the list is shown; false selects
        // the calendar.
        if (PhRuntimeConfig.getBooleanPreference(this, PhPreference.MAIN_FRAGMENT, true)) {
            fragmentTransaction.replace(R.id.content_main, listFragment, "PhListFragment")
        } else {
            fragmentTransaction.replace(R.id.content_main, calendarFragment, "PhCalendarFragment")
        }
        fragmentTransaction.commit()
        // Runs after the commit so the toolbar and menu reflect the same preference value used to
        // pick the fragment.
        updateLayout()
    }

    // toolbar & navigation menu layout update
    private fun updateLayout() {
        // The menu item names the screen the user can switch to, not the current one. While the
        // list shows, it offers the calendar and the toolbar shows only the today title. While the
        // calendar shows, it offers the list and the toolbar shows the month title and weekday
        // row.
        val menuItem = viewBinding.navView.menu.findItem(R.id.nav_view_type)
        if (PhRuntimeConfig.getBooleanPreference(this, PhPreference.MAIN_FRAGMENT, true)) {
            menuItem.setTitle(R.string.nav_drawer_calendar)
            menuItem.setIcon(R.drawable.ico_drawer_calendar)
            viewBinding.appbarMain.appbarTitleToday.root.visibility = View.VISIBLE
            viewBinding.appbarMain.appbarMonthTitle.root.visibility = View.GONE
            viewBinding.appbarMain.appbarDayofweek.root.visibility = View.GONE
        } else {
            menuItem.setTitle(R.string.nav_drawer_dday)
            menuItem.setIcon(R.drawable.ico_drawer_list)
            viewBinding.appbarMain.appbarTitleToday.root.visibility = View.GONE
            viewBinding.appbarMain.appbarMonthTitle.root.visibility = View.VISIBLE
            viewBinding.appbarMain.appbarDayofweek.root.visibility = View.VISIBLE
        }
    }

    // 메인 화면 전환하기
    private fun toggleNavDrawerItem() {
        var fragmentTransaction = supportFragmentManager.beginTransaction()
        // The stored preference flips together with the fragment, so setFragment restores this
        // choice on the next launch, and updateLayout below reads the new value.
        if (PhRuntimeConfig.getBooleanPreference(this, PhPreference.MAIN_FRAGMENT, true)) {
            fragmentTransaction =
                fragmentTransaction.replace(R.id.content_main, calendarFragment, "PhCalendarFragment")
            PhRuntimeConfig.setBooleanPreference(this, PhPreference.MAIN_FRAGMENT, false)
        } else {
            fragmentTransaction =
                fragmentTransaction.replace(R.id.content_main, listFragment, "PhListFragment")
            PhRuntimeConfig.setBooleanPreference(this, PhPreference.MAIN_FRAGMENT, true)
        }
        fragmentTransaction.commit()
        updateLayout()
    }

    // 베터리 권한 체크하기
    private fun checkBatteryPermission() {
        // isIgnoringBatteryOptimizations exists only from API 23 (M), so older devices skip the
        // check entirely.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }

        // Defaults to true; PhDayBatteryDialog stores false when the user ticks its checkbox,
        // which stops the prompt on later launches.
        val isAsk = PhRuntimeConfig.getBooleanPreference(this, PhPreference.CHECK_BATTERY_OPTIMIZATION, true)
        if (!isAsk) {
            return
        }

        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // The dialog appears only while the app is still subject to battery optimization, so once
        // the exemption is granted the prompt stops even if the preference is still true.
        if (!powerManager.isIgnoringBatteryOptimizations(packageName)) {
            // permission dialog
            PhDialog.show(supportFragmentManager, PhDayDialogType.BATTERY)
        }
    }

    // 설정화면 실행 하기
    private fun onStartSettingActivity() {
        // Routes the request to whichever fragment currently occupies content_main; any fragment
        // there other than the list falls to the calendar branch.
        if (supportFragmentManager.findFragmentById(R.id.content_main) is PhDdayListFragment)
            listFragment.onStartSettingActivity()
        else
            calendarFragment.onStartSettingActivity()
    }

    // 피드백 화면 실행 하기
    private fun onStartFeedbackAction() {
        // Builds an email send intent with the rfc822 type, a subject formatted with the app name
        // and a recipient taken from a string resource, then lets the user pick the mail app
        // through a chooser.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "message/rfc822"
        val subject = String.format(
            resources.getString(R.string.mail_feedback),
            resources.getString(R.string.app_name)
        )
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        val emailAddress = arrayOf(getString(R.string.mail_rennovan))
        intent.putExtra(Intent.EXTRA_EMAIL, emailAddress)
        startActivity(Intent.createChooser(intent, getString(R.string.mail_chooser)))
    }

    // 광고 설정하기
    private fun setAds() {
        viewBinding.stubAdview.layoutResource = R.layout.viewstub_adview
        // The ViewStub is inflated with the ad layout before the banner is looked up by id; a null
        // result skips all ad setup.
        viewBinding.stubAdview.inflate()

        val adView = findViewById<BannerAdView>(R.id.adview)
        if (adView != null) {
            val ads = PhAdsKakao(adView)
            // Forwards this activity's resume, pause and destroy events to the ad wrapper so the
            // banner follows the activity lifecycle; loading starts only after the observer is
            // registered.
            this.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    ads.onResume()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    ads.onPause()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    ads.onDestroy()
                }
            });
            ads.onLoadAd(getString(R.string.ad_id))
        }
    }

    private fun getDelayTime(): Long {
        // Length in milliseconds of the double-back exit window that onBackPressed uses.
        return 2000L
    }
}
