package com.kakao.adfit.ads;

/**
 * Stand-in for Kakao AdFit's banner listener (not served here): the three callbacks PhAdsKakao
 * overrides.
 */
public interface AdListener {
    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdClicked();
}
