package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.kakao.adfit.ads.AdListener;

/**
 * Stand-in for Kakao AdFit's banner view (not served here). It has no network and no ads: loadAd
 * answers at once through onAdFailed that no ad is available, so the listener hides the banner.
 */
public class BannerAdView extends View {
    private static final int ERROR_NO_AD = 1;

    private AdListener mAdListener;

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClientId(String clientId) {
    }

    public void setAdListener(AdListener listener) {
        mAdListener = listener;
    }

    public void loadAd() {
        if (mAdListener != null) mAdListener.onAdFailed(ERROR_NO_AD);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        mAdListener = null;
    }
}
