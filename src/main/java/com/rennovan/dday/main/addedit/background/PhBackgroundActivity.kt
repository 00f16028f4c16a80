/*
 * Hosts the background-picker screen. It inflates its layout through view binding, installs a
 * toolbar whose back arrow closes the screen, puts the picker fragment into the content container
 * and loads a banner ad. The fragment, not this activity, sets the result returned to the caller.
 */
package com.rennovan.dday.main.addedit.background

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.kakao.adfit.ads.ba.BannerAdView
import com.rennovan.ads.PhAdsKakao
import com.rennovan.dday.R
import com.rennovan.dday.databinding.ActivityBackgroundBinding

class PhBackgroundActivity : AppCompatActivity() {
    private lateinit var viewBinding: ActivityBackgroundBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityBackgroundBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // These steps run only after setContentView, since each one looks up views inside the
        // inflated layout.
        this.setToolbar()
        this.setFragment()
        this.setAds()
    }

    private fun setToolbar() {
        viewBinding.appbarBackground.toolbarBackground.apply {
            setSupportActionBar(this)
            supportActionBar?.setTitle(R.string.dday_background_selection)
            // Finishing here sets no result, so the caller receives RESULT_CANCELED.
            setNavigationOnClickListener {
                finish()
            }
        }
    }

    private fun setFragment() {
        // replace keeps a single fragment in the container, also when onCreate runs again after
        // recreation.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_background, PhBackgroundFragment.newInstance(), PhBackgroundFragment.TAG)
            .commit()
    }

    private fun setAds() {
        viewBinding.stubAdview.apply {
            layoutResource = R.layout.viewstub_adview
            inflate()
        }

        // If the stub's layout has no view with this id, no ad is loaded.
        findViewById<BannerAdView?>(R.id.adview)?.let { adView ->
            PhAdsKakao(adView).apply {
                // The observer forwards this activity's resume, pause and destroy events to the ad
                // wrapper, so the banner follows the screen's lifecycle.
                lifecycle.addObserver(object: LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME) fun onResume() {
                        this@apply.onResume()
                    }
                    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE) fun onPause() {
                        this@apply.onPause()
                    }
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY) fun onDestroy() {
                        this@apply.onDestroy()
                    }
                })
                onLoadAd(getString(R.string.ad_id))
            }
        }
    }
}
