package com.valsato.healthmanager.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.valsato.healthmanager.JGApplication;

/**
 * Small key/value store of the app (token, user id, user name), kept in the application's
 * SharedPreferences.
 */
public class ShareData {
    private static final String NAME = "share_data";

    private static SharedPreferences getPreferences() {
        return JGApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored text of the key, or null when nothing is stored.
     */
    public static String getShareStringData(String key) {
        return getPreferences().getString(key, null);
    }

    public static void setShareStringData(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
