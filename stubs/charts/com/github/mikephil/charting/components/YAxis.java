// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.YAxis): not the library.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** The side of the chart an axis sits on, and the axis a data set is plotted against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
