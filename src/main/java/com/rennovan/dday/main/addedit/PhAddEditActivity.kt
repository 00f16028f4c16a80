/*
 * Runs the add/edit screen. On creation it inflates the view binding, places a PhAddEditFragment
 * in the content container, then inflates a banner ad stub and ties the ad to the activity
 * lifecycle. A cursor id from the launching intent's extras is copied into the fragment's
 * arguments, with CURSOR_INIT when the extra is missing. Whether the custom font wrapper is used
 * is read from the application setting when the base context is attached.
 */
package com.rennovan.dday.main.addedit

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
import com.rennovan.dday.databinding.ActivityAddeditBinding
import com.tsengvn.typekit.TypekitContextWrapper

class PhAddEditActivity: AppCompatActivity()
{
    companion object
    {
        // Means no existing record is selected; PhAddEditModel.id also starts from this value.
        val CURSOR_INIT = -1
    }

    private lateinit var viewBinding: ActivityAddeditBinding

    override fun attachBaseContext(a_newBase: Context)
    {
        // The wrap has to happen here, before any view is inflated, so that the wrapped context's
        // typeface reaches every view of this screen.
        if (PhApplication.isCustomFont())
            super.attachBaseContext(TypekitContextWrapper.wrap(a_newBase))
        else
            super.attachBaseContext(a_newBase)
    }

    override fun onCreate(a_savedInstanceState: Bundle?)
    {
        super.onCreate(a_savedInstanceState)
        // The binding must be set before setFragment and setAds, since setAds reads stubAdview
        // from it.
        viewBinding = ActivityAddeditBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setFragment()
        setAds()
    }

    private fun setFragment()
    {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = PhAddEditFragment.newInstance()

        // With no extras at all, the fragment gets no arguments, not even a Bundle holding
        // CURSOR_INIT.
        intent.extras?.let { bundle ->
            val cursor_id: Int = bundle.getInt(PhExtraId.CURSOR_ID, CURSOR_INIT)
            fragment.arguments = Bundle().apply {
                putInt(PhExtraId.CURSOR_ID, cursor_id)
            }
        }

        // This runs on every onCreate, including after recreation, so replace is what keeps
        // content_main to one fragment.
        fragmentTransaction.replace(R.id.content_main, fragment, "PhDetailFragment")
        fragmentTransaction.commit()
    }

    private fun setAds()
    {
        viewBinding.stubAdview.let { stubView ->
            stubView.layoutResource = R.layout.viewstub_adview
            // Inflating the stub adds the layout that holds R.id.adview, so the lookup below must
            // come after it; if that view is absent, no ad is set up.
            stubView.inflate()
        }

        val adview = findViewById<BannerAdView?>(R.id.adview)
        adview?.let {
            PhAdsKakao(it).also { kakao ->
                // Forward the activity lifecycle to the banner ad
                lifecycle.addObserver(object : LifecycleObserver
                {
                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    fun onResume()
                    {
                        kakao.onResume()
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    fun onPause()
                    {
                        kakao.onPause()
                    }

                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroy()
                    {
                        kakao.onDestroy()
                    }
                })

                // The lifecycle observer is registered first, so resume, pause and destroy reach
                // the ad that is loaded here.
                kakao.onLoadAd(getString(R.string.ad_id))
            }
        }
    }
}
