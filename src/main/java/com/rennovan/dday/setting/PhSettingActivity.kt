/*
 * Hosts the settings screen: it picks a font-wrapped or plain base context, inflates the view
 * binding, sets the toolbar, puts a PhSettingFragment into the content container and inflates a
 * banner ad. The ad is tied to the activity's resume, pause and destroy events through a lifecycle
 * observer. The nested interfaces only hold constants: the keys that PhSettingFragment matches
 * preferences against, the default values, and the numeric codes for the holiday and theme
 * choices.
 */
package com.rennovan.dday.setting

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.kakao.adfit.ads.ba.BannerAdView
import com.rennovan.ads.PhAdsKakao
import com.rennovan.dday.PhApplication
import com.rennovan.dday.R
import com.rennovan.dday.databinding.ActivitySettingBinding
import com.tsengvn.typekit.TypekitContextWrapper
import java.util.Calendar

class PhSettingActivity : AppCompatActivity() {
    interface PreferenceKeys {
        companion object {
            const val CALENDAR_HOLIDAY = "key_calendar_holiday"
            const val INFO_LICENSE = "key_info_license"
            const val DATA_BACKUP = "key_data_backup"
            const val FONT = "key_font"
            const val HIDE_STATUS_BAR_ICON = "key_hide_status_bar_icon"
            const val INFO_VERSION = "key_info_version"
            const val LIST_ITEM_STYLE = "key_list_item_style"
        }
    }

    interface PreferenceDefaults {
        companion object {
            /**
             * The value -1 sits outside the NONE/KOREA/USA codes (1 to 3), so it can mark that no
             * holiday choice has been stored.
             */
            const val CALENDAR_HOLIDAY = -1
            val CALENDAR_SHOW_WITHOUT_GHOST = false
            val CALENDAR_SHOW_ZODIAC = false
            val CALENDAR_SHOW_ANNIVERSARY = true
            val CALENDAR_SHOW_LUNAR = true
            val CALENDAR_SHOW_JEOLGI = true
            val CALENDAR_SHOW_CUSTOMS = true
            val CALENDAR_THEME: Int = PreferenceCalendarTheme.SMALL
            /**
             * Read once, when the companion is first loaded, from a Calendar for the default
             * locale; a later locale change does not update it.
             */
            val CALENDAR_FIRST_DAY_OF_WEEK: Int = Calendar.getInstance().firstDayOfWeek
        }
    }

    interface PreferenceCalendarHoliday {
        companion object {
            val NONE = 1
            val KOREA = 2
            val USA = 3
        }
    }

    interface PreferenceCalendarTheme {
        companion object {
            val BIG = 1
            val SMALL = 2
        }
    }

    private lateinit var viewBinding: ActivitySettingBinding

    /**
     * The font wrapper has to be applied here, before the activity uses its context, so that every
     * view inflated later gets the custom typeface.
     */
    override fun attachBaseContext(newBase: Context) {
        if (PhApplication.isCustomFont())
            super.attachBaseContext(TypekitContextWrapper.wrap(newBase))
        else
            super.attachBaseContext(newBase)

    }

    /**
     * The binding must be inflated and set as content first, because the toolbar, the fragment
     * container and the ad stub all come from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setToolbar()
        setFragment()
        setAds()
    }

    private fun setToolbar() {
        viewBinding.toolbarSetting.run {
            setSupportActionBar(this)
            supportActionBar?.setTitle(R.string.common_setting)
            setNavigationOnClickListener { finish() }
        }
    }

    private fun setFragment() {
        supportFragmentManager.beginTransaction().run {
            // Each call replaces whatever is in the container, under the same tag as
            // PhSettingFragment.TAG.
            replace(R.id.content_main, PhSettingFragment(), "PhSettingFragment")
            commit()
        }
    }

    private fun setAds() {
        viewBinding.run {
            stubAdview.run {
                // The stub's layout is set just before inflating, because a ViewStub can only be
                // inflated once.
                setLayoutResource(R.layout.viewstub_adview)
                inflate()
            }

            // This is the activity's findViewById, since the binding has none; the safe call skips
            // the ad if the inflated layout has no BannerAdView with this id.
            findViewById<BannerAdView>(R.id.adview)?.let {
                PhAdsKakao(it).run {
                    // Forward the activity lifecycle to the banner ad
                    lifecycle.addObserver(object : LifecycleObserver {
                        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                        internal fun onResume() {
                            // Here this@run refers to the PhAdsKakao wrapper, the innermost run
                            // receiver, and not to the binding.
                            this@run.onResume()
                        }

                        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                        internal fun onPause() {
                            this@run.onPause()
                        }

                        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                        internal fun onDestroy() {
                            this@run.onDestroy()
                        }
                    })
                    // The ad is requested only after the observer is registered, so later resume
                    // and pause events reach the wrapper.
                    onLoadAd(getString(R.string.ad_id))
                }
            }
        }
    }
}
