/*
 * STAND-IN for the interstitial ad service (not rebuilt here): no ad is shown, the callback runs at
 * once.
 */
package com.lanvatro.samsungtv.remotecontrol.ads;

import android.app.Activity;

public class LoadInterstitialAds {
    private static LoadInterstitialAds instance;

    public interface OnAdsClosedListener {
        void onAdsClosed();
    }

    public static LoadInterstitialAds getInstance() {
        if (instance == null) instance = new LoadInterstitialAds();
        return instance;
    }

    public void openAdsThenOpenActivity(Activity activity, OnAdsClosedListener listener) {
        listener.onAdsClosed();
    }
}
