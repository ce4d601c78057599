/*
 * Wraps one private preferences file in a lazily built shared instance. Its typed getters return
 * the given default when a key is absent, and the saveData overload used is picked by the value's
 * type.
 */
package com.lanvatro.samsungtv.remotecontrol.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class AppPreferences {

    public static AppPreferences instance;
    private final SharedPreferences sharedPreferences;

    public static AppPreferences getInstance(Context mContext) {
        if (instance == null) {
            instance = new AppPreferences(mContext.getApplicationContext());
        }
        return instance;
    }

    private AppPreferences(Context mContext) {
        sharedPreferences = mContext.getSharedPreferences("samsung_tv_remote", Context.MODE_PRIVATE);
    }

    /**
     * Reading a key with a different type than the one it was saved with throws
     * ClassCastException.
     */
    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void saveData(String key, int value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // this already sees the new value.
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void saveData(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void saveData(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
