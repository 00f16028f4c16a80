/*
 * Hosts either a folder picker or a backup-file picker, chosen by whether the launching intent
 * carries a BACKUP_FILE string. onCreate inflates the layout, decides the mode, titles the toolbar
 * and then asks for storage write permission. Only when permission is granted is the picker
 * fragment placed and the banner ad loaded. On denial nothing is added, so the screen shows only
 * the toolbar.
 */
package com.rennovan.dday.filebrowser

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.appcompat.app.AppCompatActivity
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.kakao.adfit.ads.ba.BannerAdView
import com.rennovan.ads.PhAdsKakao
import com.rennovan.dday.PhApplication
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.R
import com.rennovan.dday.databinding.ActivityFilePickerBinding
import com.tsengvn.typekit.TypekitContextWrapper

class PhFilePickerActivity : AppCompatActivity() {
    /**
     * This is true whenever the BACKUP_FILE extra is present, even as an empty string. It is set
     * in onCreate before setToolbar and setFragment read it.
     */
    private var isFolderPicker = false
    private lateinit var viewBinding: ActivityFilePickerBinding

    /**
     * When the custom-font setting is on, the base context is wrapped with Typekit so the views of
     * this activity pick up that font.
     */
    override fun attachBaseContext(a_newBase: Context) {
        if (PhApplication.isCustomFont()) {
            super.attachBaseContext(TypekitContextWrapper.wrap(a_newBase))
        } else {
            super.attachBaseContext(a_newBase)
        }
    }

    override fun onCreate(a_savedInstanceState: Bundle?) {
        super.onCreate(a_savedInstanceState)
        viewBinding = ActivityFilePickerBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // This must come before setToolbar and checkPermission, since both the title and the
        // fragment choice depend on it.
        isFolderPicker = intent.getStringExtra(PhExtraId.BACKUP_FILE) != null

        setToolbar()
        checkPermission()
    }

    private fun setToolbar() {
        val toolbar = viewBinding.appbarFilePicker.toolbarFilePicker
        setSupportActionBar(toolbar)
        if (isFolderPicker) {
            supportActionBar?.setTitle(R.string.setting_backup_move_file)
        } else {
            supportActionBar?.setTitle(R.string.setting_backup_import_file)
        }
        // Back navigation finishes without setting a result, so the caller sees RESULT_CANCELED.
        toolbar.setNavigationOnClickListener { finish() }
    }

    private fun checkPermission() {
        val listener: PermissionListener = object : PermissionListener {
            override fun onPermissionGranted() {
                setFragment()
                setAds()
            }

            // Denial is deliberately a no-op: no fragment, no ads.
            override fun onPermissionDenied(a_deniedPermissions: List<String>) {
            }
        }
        // TedPermission shows the rationale and denied messages itself; the listener may be called
        // after onCreate has returned.
        TedPermission.with(this)
            .setPermissionListener(listener)
            .setRationaleMessage(R.string.msg_permission_rationale)
            .setDeniedMessage(R.string.msg_permission_denied)
            .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
            .check()
    }

    /**
     * replace leaves exactly one picker in the container. A recreated activity that is granted
     * again swaps in a fresh fragment instead of keeping the restored one.
     */
    private fun setFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val fragment: Fragment
        val tag: String
        if (isFolderPicker) {
            fragment = PhFolderPickerFragment.newInstance()
            tag = PhFolderPickerFragment.TAG
        } else {
            fragment = PhFilePickerFragment.newInstance()
            tag = PhFilePickerFragment.TAG
        }
        transaction.replace(R.id.content_file_picker, fragment, tag)
        transaction.commit()
    }

    private fun setAds() {
        // A ViewStub inflates only once; after that it is detached from its parent, and a second
        // inflate throws.
        val stub_adview = viewBinding.stubAdview
        stub_adview.layoutResource = R.layout.viewstub_adview
        stub_adview.inflate()

        val adview = findViewById<BannerAdView>(R.id.adview)
        // If the inflated layout has no view with this id, the page simply runs without ads.
        if (adview == null) {
            return
        }
        val adsObserver = PhAdsKakao(adview)
        // The banner follows the activity lifecycle. An observer added while the activity is
        // already started or resumed is replayed the events up to the current state, so onResume
        // fires even though the activity resumed earlier.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume() {
                adsObserver.onResume()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onPause() {
                adsObserver.onPause()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                adsObserver.onDestroy()
            }
        })
        // The load starts only after the observer is registered, so pause and destroy reach a
        // banner that is already loading.
        val adId = getString(R.string.ad_id)
        adsObserver.onLoadAd(adId)
    }
}
