/*
 * Hosts the detail fragment for one saved entry, with a banner ad below it. onCreate inflates the
 * view binding, then places the fragment and the ad, so both views exist before the ad is loaded.
 * The entry is picked by the cursor id passed in the launching intent. The ad's resume, pause and
 * destroy calls follow this activity's lifecycle through an observer.
 */
package com.rennovan.dday.main.detail

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.kakao.adfit.ads.ba.BannerAdView
import com.rennovan.ads.PhAdsKakao
import com.rennovan.dday.PhApplication
import com.rennovan.dday.PhDdayDefine.PhExtraId
import com.rennovan.dday.R
import com.rennovan.dday.databinding.ActivityDetailBinding
import com.rennovan.dday.main.addedit.PhAddEditActivity
import com.tsengvn.typekit.TypekitContextWrapper

class PhDetailActivity : AppCompatActivity() {
    private lateinit var viewBinding: ActivityDetailBinding

    /**
     * The base context is wrapped for the custom font only when that option is on; this has to
     * happen here because it runs before onCreate inflates any view.
     */
    override fun attachBaseContext(a_newBase: Context) {
        if (PhApplication.isCustomFont().not())
            super.attachBaseContext(a_newBase)
        else
            super.attachBaseContext(TypekitContextWrapper.wrap(a_newBase))
    }

    override fun onCreate(a_savedInstanceState: Bundle?) {
        super.onCreate(a_savedInstanceState)

        viewBinding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setFragment()

        setAds()
    }

    private fun setFragment() {
        val transaction =
            supportFragmentManager.beginTransaction()
        val phDetailFragment =
            PhDetailFragment.newInstance()
        val args = Bundle()
        // A missing extra falls back to CURSOR_INIT, which the fragment receives unchanged.
        args.putInt(
            PhExtraId.CURSOR_ID,
            intent.getIntExtra(
                PhExtraId.CURSOR_ID,
                PhAddEditActivity.CURSOR_INIT
            )
        )
        phDetailFragment.arguments = args
        transaction.replace(
            R.id.content_main,
            phDetailFragment,
            "PhDetailFragment"
        )
        transaction.commit()
    }

    private fun setAds() {
        // The ad layout is inflated from the stub only at this point; if it holds no adview, no ad
        // object is made and nothing is loaded.
        val stub = viewBinding.stubAdview
        stub.layoutResource = R.layout.viewstub_adview
        stub.inflate()

        val adView: BannerAdView? = findViewById(R.id.adview)
        if (adView != null) {
            val adsKakao = PhAdsKakao(adView)
            // The observer is added before the load, so the ad is resumed, paused and destroyed
            // along with the activity.
            lifecycle.addObserver(object : LifecycleObserver {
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

            val adId = getString(R.string.ad_id)
            adsKakao.onLoadAd(adId)
        }
    }
}
