package com.valsato.healthmanager.presentation.widgets;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.valsato.healthmanager.R;

/**
 * Marker over the touched point: its value and its label. Types 3 (ECG) and 30 (urine routine)
 * plot only +1 and -1, so they show the state instead of the number.
 */
public class MyMarkerView extends MarkerView {
    private TextView mValue;
    private TextView mLabel;
    private int mType;

    public MyMarkerView(Context context, int layoutResource, int type) {
        super(context, layoutResource);
        mType = type;
        mValue = findViewById(R.id.marker_value);
        mLabel = findViewById(R.id.marker_label);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float y = e.getY();
        if (mType == 3) {
            mValue.setText(y > 0 ? "正常" : "异常");
        } else if (mType == 30) {
            mValue.setText(y > 0 ? "阳性" : "阴性");
        } else if (y == (long) y) {
            mValue.setText(String.valueOf((long) y));
        } else {
            mValue.setText(String.valueOf(y));
        }
        mLabel.setText(label(e));
        super.refreshContent(e, highlight);
    }

    /**
     * The label a ChartDataXY carries. Other data (the home trend keeps its response bean) gets the
     * label the chart's x axis shows for the point.
     */
    private String label(Entry e) {
        if (e.getData() instanceof ChartDataXY) {
            return ((ChartDataXY) e.getData()).xAxisValue;
        }
        LineChart chart = getChartView();
        if (chart != null && chart.getXAxis().getValueFormatter() != null) {
            return chart.getXAxis().getValueFormatter().getFormattedValue(e.getX(), chart.getXAxis());
        }
        return "";
    }
}
