package com.valsato.healthmanager.util;

import android.widget.Toast;

import com.valsato.healthmanager.JGApplication;

/**
 * Toasts shown with the application context, so they need no activity.
 */
public class ToastUtils {

    public static void showShort(String text) {
        Toast.makeText(JGApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String text) {
        Toast.makeText(JGApplication.getContext(), text, Toast.LENGTH_LONG).show();
    }
}
