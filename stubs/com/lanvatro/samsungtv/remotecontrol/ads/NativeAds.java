/*
 * STAND-IN for the native ad service (not rebuilt here): no ad is loaded, so the placeholder stays
 * empty and the callback is never needed.
 */
package com.lanvatro.samsungtv.remotecontrol.ads;

import android.app.Activity;

public class NativeAds {
    private static NativeAds instance;

    public interface OnAdsLoadedListener {
        void onAdsLoaded();
    }

    public static NativeAds getInstance() {
        if (instance == null) instance = new NativeAds();
        return instance;
    }

    public void navigateAds(Activity activity, int placeholderId, int layoutId, OnAdsLoadedListener listener, int type) {
    }
}
