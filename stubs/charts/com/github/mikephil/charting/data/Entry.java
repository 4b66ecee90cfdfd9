// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.data.Entry): not the library.
package com.github.mikephil.charting.data;

/** One point: x, y and any object the caller attaches to it. */
public class Entry {
    private float x;
    private float y;
    private Object mData;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.mData = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return mData;
    }
}
