// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.listener.ChartTouchListener): not the library.
// Only the gesture enum is kept; LineChart handles its own taps.
package com.github.mikephil.charting.listener;

public abstract class ChartTouchListener {

    /** The gesture a touch turned out to be; the stand-in knows only taps. */
    public enum ChartGesture {
        NONE, SINGLE_TAP
    }
}
