// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.utils.Utils): not the library, only what this app calls.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.os.Build;

public abstract class Utils {

    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /** dp to pixels with the display density, as the library's sizes are given in dp. */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
