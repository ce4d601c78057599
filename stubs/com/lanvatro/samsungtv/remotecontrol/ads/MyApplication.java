/*
 * STAND-IN for the app-open ad service (not rebuilt here): no ad is ever loaded or shown, and
 * every request hands on at once.
 */
package com.lanvatro.samsungtv.remotecontrol.ads;

import android.app.Activity;
import android.app.Application;

public class MyApplication extends Application {
    /**
     * Cleared before the app hands over to another app, so that coming back shows no ad.
     */
    public static boolean shouldOpenAds = true;

    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }

    /**
     * There is never an ad, so the listener is called at once.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        listener.onShowAdComplete();
    }
}
