package com.valsato.healthmanager.presentation.widgets;

/**
 * One chart point: x position, y value and the label the x axis shows for it.
 */
public class ChartDataXY {
    public float xValue;
    public float yValue;
    public String xAxisValue;

    public ChartDataXY(float x, float y, String xAxisValue) {
        this.xValue = x;
        this.yValue = y;
        this.xAxisValue = xAxisValue;
    }
}
