/*
 * Hosts the search screen. onCreate inflates the view binding and sets it as content. It then sets
 * up the toolbar, puts a new PhSearchFragment into the content container, and inflates the banner
 * ad stub. The ad wrapper receives resume, pause and destroy through a lifecycle observer. An ad
 * is requested only when the inflated stub layout contains the banner view.
 */
package com.rennovan.dday.main.search

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.kakao.adfit.ads.ba.BannerAdView
import com.rennovan.ads.PhAdsKakao
import com.rennovan.dday.R
import com.rennovan.dday.databinding.ActivitySearchBinding

class PhSearchActivity : AppCompatActivity() {

    private lateinit var viewBinding : ActivitySearchBinding

    override fun onCreate(a_savedInstanceState: Bundle?) {
        super.onCreate(a_savedInstanceState)
        viewBinding = ActivitySearchBinding.inflate(layoutInflater)

        val view = viewBinding.root
        setContentView(view)

        // viewBinding must be assigned before these calls, since each helper reads it.
        setToolbar()
        setFragment()
        setAds()
    }

    private fun setToolbar() {
        val toolbar = viewBinding.appbarSearch.toolbarSearch
        setSupportActionBar(toolbar)
        // The navigation icon closes the activity instead of performing up navigation.
        toolbar.setNavigationOnClickListener {
            finish()
        }
    }

    private fun setFragment() {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // replace swaps out whatever fragment is already in content_search, and the tag lets it be
        // looked up later by PhSearchFragment.TAG.
        transaction.replace(R.id.content_search, PhSearchFragment.newInstance(), PhSearchFragment.TAG)
        transaction.commit()
    }

    private fun setAds() {
        // ViewStub 리소스 설정
        val viewstubAdview = viewBinding.stubAdview
        // layoutResource has to be set before inflate(), and a ViewStub can be inflated only once,
        // so setAds must run just once per view.
        viewstubAdview.layoutResource = R.layout.viewstub_adview
        viewstubAdview.inflate()

        // 광고 설정
        val adview = findViewById<BannerAdView>(R.id.adview)
        // If the stub layout has no R.id.adview, findViewById returns null and neither the
        // observer nor the ad request is set up.
        if(adview != null) {
            val kakaoAds = PhAdsKakao(adview)
            // The observer is added during onCreate, so the wrapper receives every later resume,
            // pause and destroy of this activity.
            lifecycle.addObserver(object: LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                fun onResume() {
                    kakaoAds.onResume()
                }
                @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                fun onPause() {
                    kakaoAds.onPause()
                }
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    kakaoAds.onDestroy()
                }
            })

            // 광고 요청
            val adId = this.getString(R.string.ad_id)
            // The request is made only after the observer is attached.
            kakaoAds.onLoadAd(adId)
        }
    }
}
