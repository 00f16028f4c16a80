/*
 * Shows the backup settings screen: it sets up the toolbar, then asks for write access to external
 * storage, and only after the grant places the backup fragment and a banner ad. The font wrapping
 * happens in attachBaseContext, before onCreate runs. On denial the listener does nothing, so the
 * screen keeps only its toolbar. The ad wrapper is driven by a lifecycle observer that forwards
 * resume, pause and destroy to it.
 */
package com.rennovan.dday.setting.backup

import android.Manifest.permission
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.kakao.adfit.ads.ba.BannerAdView
import com.rennovan.ads.PhAdsKakao
import com.rennovan.dday.PhApplication
import com.rennovan.dday.R
import com.rennovan.dday.databinding.ActivityBackupBinding
import com.tsengvn.typekit.TypekitContextWrapper

class PhBackupActivity : AppCompatActivity() {

    private lateinit var viewBinding: ActivityBackupBinding

    /**
     * Runs before onCreate, so wrapping here makes every view inflated later use the custom
     * typeface when the app setting asks for it.
     */
    override fun attachBaseContext(newBase: Context) {
        when {
            PhApplication.isCustomFont() -> super.attachBaseContext(TypekitContextWrapper.wrap(newBase))
            else -> super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding View
        viewBinding = ActivityBackupBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Initial View
        setToolbar()

        checkPermission()
    }

    /**
     * Reads viewBinding, so it must run after setContentView in onCreate; the navigation icon
     * closes the screen.
     */
    private fun setToolbar() {
        val toolbar = viewBinding.appbarBackup.toolbarBackup
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        actionBar?.setTitle(R.string.setting_backup)
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun checkPermission() {
        val permissionListener = object : PermissionListener {
            override fun onPermissionGranted() {
                setFragment()
                setAds()
            }

            override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
            }
        }

        TedPermission.with(this)
            .setPermissionListener(permissionListener)
            .setRationaleMessage(R.string.msg_permission_rationale)
            .setDeniedMessage(R.string.msg_permission_denied)
            .setPermissions(permission.WRITE_EXTERNAL_STORAGE)
            .check()
    }

    private fun setFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.content_backup,
            PhBackupFragment.newInstance(),
            PhBackupFragment.TAG
        )
        // The grant callback can arrive after the activity has saved its state;
        // commitAllowingStateLoss still goes through then, where commit would throw.
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun setAds() {
        viewBinding.stubAdview.apply {
            layoutResource = R.layout.viewstub_adview
            // A ViewStub can be inflated only once, so this relies on setAds running a single time
            // per activity.
            inflate()
        }

        val adview = findViewById<BannerAdView>(R.id.adview)
        if (adview != null) {
            val adsKakao = PhAdsKakao(adview)
            // The activity may already be resumed when this observer is added; the lifecycle
            // replays events up to its current state, so ON_RESUME still reaches the ad.
            this.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    adsKakao.onResume()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    adsKakao.onPause()
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    adsKakao.onDestroy()
                }
            })

            val adId = this.getString(R.string.ad_id)
            adsKakao.onLoadAd(adId)
        }
    }
}
