/*
 * Wraps one banner ad view. onLoadAd sets the client id, registers a listener that shows the view
 * when an ad arrives and hides it on failure, then starts loading. Pause, resume and destroy are
 * forwarded to the view.
 */
package com.rennovan.ads;

import android.view.View;

import com.kakao.adfit.ads.AdListener;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.rennovan.baseframe.PhLog;

public class PhAdsKakao {
    private BannerAdView mAdView;

    public PhAdsKakao(BannerAdView view) {
        this.mAdView = view;
    }

    public void onLoadAd(String clientId) {
        mAdView.setClientId(clientId);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (mAdView != null) mAdView.setVisibility(View.VISIBLE);
            }

            // Kakao 광고를 정상적으로 수신하지 못했을 때 호출됩니다.
            @Override
            public void onAdFailed(int errorCode) {
                PhLog.e("[Ads error code]" + errorCode);
                // GONE frees the banner's layout space while no ad is shown.
                if (mAdView != null) mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {

            }
        });
        mAdView.loadAd();
    }

    public void onPause() {
        if(mAdView != null) mAdView.pause();
    }
    public void onResume() {
        if(mAdView != null) mAdView.resume();
    }
    public void onDestroy() {
        if(mAdView != null) mAdView.destroy();
        // After the field is cleared, later pause, resume or destroy calls do nothing.
        mAdView = null;
    }
}
