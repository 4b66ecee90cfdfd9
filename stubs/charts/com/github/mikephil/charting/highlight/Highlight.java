// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.highlight.Highlight): not the library.
package com.github.mikephil.charting.highlight;

/** The selected value: its x and the index of its data set. */
public class Highlight {
    private float mX;
    private int mDataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
