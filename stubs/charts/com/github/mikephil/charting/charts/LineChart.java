// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.charts.LineChart): not the library.
// It keeps what the code gives it (data, axes, marker, listeners) under the library's getter names and draws
// each data set as a plain polyline in its colour, with axis labels and limit lines. No zoom, drag or curves.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

/**
 * In this stub, LineChart extends View directly, unlike MPAndroidChart, where LineChart extends
 * BarLineChartBase and, through Chart, ViewGroup.
 */
public class LineChart extends View {
    private LineData mData;
    private XAxis mXAxis = new XAxis();
    private YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private Description mDescription = new Description();
    private Legend mLegend = new Legend();
    private MarkerView mMarker;
    private OnChartGestureListener mGestureListener;
    private OnChartValueSelectedListener mSelectionListener;
    private boolean mTouchEnabled = true;
    private Highlight mHighlight;
    /** Share of each data set drawn, 0..1; animateX runs it up to 1. */
    private float mPhaseX = 1f;
    private ValueAnimator mAnimator;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        calcMinMax();
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    /** Recomputes the axis ranges from the current data. */
    public void notifyDataSetChanged() {
        calcMinMax();
    }

    /** Removes every data set from the current data, as the library does. */
    public void clearValues() {
        if (mData != null) {
            mData.clearValues();
        }
        mHighlight = null;
        invalidate();
    }

    /** Reveals the lines from left to right over the given time; 0 shows them at once. */
    public void animateX(int durationMillis) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (durationMillis <= 0) {
            mPhaseX = 1f;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(durationMillis);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        mGestureListener = l;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    // No drag or zoom in the stand-in: these two settings have nothing to act on.
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    /** Selects h (null clears the selection), fills the marker and optionally tells the listener. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = h == null ? null : entryAt(h.getX(), h.getDataSetIndex());
        mHighlight = e == null ? null : h;
        if (mHighlight != null && mMarker != null) {
            mMarker.refreshContent(e, mHighlight);
        }
        if (callListener && mSelectionListener != null) {
            if (mHighlight == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, mHighlight);
            }
        }
        invalidate();
    }

    private Entry entryAt(float x, int dataSetIndex) {
        ILineDataSet set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == x) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    private void calcMinMax() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        if (mData != null) {
            for (ILineDataSet set : mData.getDataSets()) {
                float[] range = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? right : left;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    xMin = Math.min(xMin, e.getX());
                    xMax = Math.max(xMax, e.getX());
                    range[0] = Math.min(range[0], e.getY());
                    range[1] = Math.max(range[1], e.getY());
                }
            }
        }
        if (xMin > xMax) {
            xMin = 0f;
            xMax = 0f;
        }
        // An axis without data of its own takes the other axis' range, as in the library.
        if (left[0] > left[1]) {
            left = right;
        }
        if (right[0] > right[1]) {
            right = left;
        }
        if (left[0] > left[1]) {
            left = new float[]{0f, 0f};
            right = left;
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(left[0], left[1]);
        mAxisRight.calculate(right[0], right[1]);
    }

    private String label(AxisBase axis, float value) {
        if (axis.getValueFormatter() != null) {
            return axis.getValueFormatter().getFormattedValue(value, axis);
        }
        return value == (long) value ? String.valueOf((long) value) : String.format("%.1f", value);
    }

    private float maxLabelWidth(YAxis axis) {
        mPaint.setTextSize(axis.getTextSize());
        return Math.max(mPaint.measureText(label(axis, axis.getAxisMinimum())),
                mPaint.measureText(label(axis, axis.getAxisMaximum())));
    }

    /** The plot area inside the axis labels. */
    private void computeContent() {
        float pad = Utils.convertDpToPixel(6f);
        float left = mAxisLeft.isEnabled() ? maxLabelWidth(mAxisLeft) + 2 * pad : pad;
        float right = mAxisRight.isEnabled() ? maxLabelWidth(mAxisRight) + 2 * pad : pad;
        float xLabels = mXAxis.isEnabled() ? mXAxis.getTextSize() + pad : 0f;
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mContent.set(left, pad + (top ? xLabels : 0f), getWidth() - right,
                getHeight() - pad - (top ? 0f : xLabels));
    }

    private float px(float x) {
        float range = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        return mContent.left + (x - mXAxis.getAxisMinimum()) / range * mContent.width();
    }

    private float py(float y, YAxis axis) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return mContent.bottom - (y - axis.getAxisMinimum()) / range * mContent.height();
    }

    private YAxis axisOf(ILineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        // The legend and description are stored but never drawn in this stub, unlike the library,
        // which draws both when they are enabled.
        computeContent();
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        for (ILineDataSet set : mData.getDataSets()) {
            int count = (int) Math.ceil(set.getEntryCount() * mPhaseX);
            if (count == 0) {
                continue;
            }
            YAxis axis = axisOf(set);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(Utils.convertDpToPixel(set.getLineWidth()));
            Path path = new Path();
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(px(e.getX()), py(e.getY(), axis));
                } else {
                    path.lineTo(px(e.getX()), py(e.getY(), axis));
                }
            }
            // Points get no circles here even when the data set asks for them, unlike the library.
            // A lone point is drawn as a dot because a path made of a single moveTo draws nothing.
            if (count == 1) {
                Entry e = set.getEntryForIndex(0);
                canvas.drawPoint(px(e.getX()), py(e.getY(), axis), mPaint);
            } else {
                canvas.drawPath(path, mPaint);
            }
        }

        if (mHighlight != null && mMarker != null) {
            Entry e = entryAt(mHighlight.getX(), mHighlight.getDataSetIndex());
            ILineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            if (e != null) {
                mMarker.draw(canvas, px(e.getX()), py(e.getY(), axisOf(set)));
            }
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean leftSide) {
        mPaint.setPathEffect(null);
        if (axis.isEnabled()) {
            int n = axis.getLabelCount();
            // Labels here split the range into equal steps from the minimum, whereas the library
            // rounds the label interval to a tidy value.
            float step = (axis.getAxisMaximum() - axis.getAxisMinimum()) / (n - 1);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextSize(axis.getTextSize());
            mPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float pad = Utils.convertDpToPixel(4f);
            for (int i = 0; i < n; i++) {
                float v = axis.getAxisMinimum() + i * step;
                float y = py(v, axis);
                if (axis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    mPaint.setStrokeWidth(1f);
                    canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
                }
                mPaint.setColor(axis.getTextColor());
                canvas.drawText(label(axis, v), leftSide ? mContent.left - pad : mContent.right + pad,
                        y + axis.getTextSize() / 3f, mPaint);
            }
        }
        // Limit lines are drawn whether or not the labels are.
        for (LimitLine l : axis.getLimitLines()) {
            float y = py(l.getLimit(), axis);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(l.getLineColor());
            mPaint.setStrokeWidth(l.getLineWidth());
            mPaint.setPathEffect(l.getDashPathEffect());
            Path path = new Path();
            path.moveTo(mContent.left, y);
            path.lineTo(mContent.right, y);
            canvas.drawPath(path, mPaint);
            mPaint.setPathEffect(null);
            if (l.getLabel() != null) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(l.getTextColor());
                mPaint.setTextSize(l.getTextSize());
                mPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(l.getLabel(), mContent.right - 4f, y - l.getLineWidth() - 4f, mPaint);
            }
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float min = mXAxis.getAxisMinimum();
        float max = mXAxis.getAxisMaximum();
        float granularity = mXAxis.getGranularity();
        float step = Math.max((max - min) / (mXAxis.getLabelCount() - 1), granularity);
        if (granularity > 0) {
            step = (float) Math.ceil(step / granularity) * granularity;
        }
        boolean top = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float textY = top ? mContent.top - 4f : mContent.bottom + mXAxis.getTextSize() + 2f;
        mPaint.setPathEffect(null);
        mPaint.setTextSize(mXAxis.getTextSize());
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (float v = (float) Math.ceil(min / step) * step; v <= max + step / 1000f; v += step) {
            // Centred labels keep the text of v but sit midway to the next label.
            float x = px(mXAxis.isCenterAxisLabelsEnabled() ? v + step / 2f : v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                mPaint.setStrokeWidth(1f);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mXAxis.getTextColor());
            canvas.drawText(label(mXAxis, v), x, textY, mPaint);
        }
    }

    /** A tap selects the nearest point (a second tap on it clears the selection); no drag or zoom. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (mGestureListener != null) {
                mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
            }
            return true;
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        if (mGestureListener != null) {
            mGestureListener.onChartSingleTapped(event);
        }
        Highlight h = nearest(event.getX(), event.getY());
        if (h == null || (mHighlight != null && mHighlight.getX() == h.getX()
                && mHighlight.getDataSetIndex() == h.getDataSetIndex())) {
            highlightValue(null, true);
        } else {
            highlightValue(h, true);
        }
        if (mGestureListener != null) {
            mGestureListener.onChartGestureEnd(event, ChartTouchListener.ChartGesture.SINGLE_TAP);
        }
        performClick();
        return true;
    }

    /**
     * Picks the point nearest in straight pixel distance over all sets, with no distance limit.
     * The library instead first takes the closest x value and ignores taps beyond its maximum
     * highlight distance.
     */
    private Highlight nearest(float touchX, float touchY) {
        computeContent();
        Highlight best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                double d = Math.hypot(px(e.getX()) - touchX, py(e.getY(), axisOf(set)) - touchY);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), s);
                }
            }
        }
        return best;
    }
}
