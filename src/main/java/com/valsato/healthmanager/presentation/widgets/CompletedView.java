package com.valsato.healthmanager.presentation.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A completion ring: the arc covers the percent, the percent is written in the middle and the
 * period label (may be null) under it. The shown text is also the content description.
 */
public class CompletedView extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint percentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private int progress;
    private String label;

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#e0e0e0"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.parseColor("#3fb3f2"));
        percentPaint.setColor(Color.parseColor("#333333"));
        percentPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(Color.parseColor("#888888"));
        labelPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param progress whole-number percent, 0 to 100
     * @param label    the period shown under the percent, or null for none
     */
    public void setProgress(int progress, String label) {
        this.progress = progress;
        this.label = label;
        setContentDescription(label == null ? progress + "%" : progress + "% " + label);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float stroke = size / 12f;
        float radius = (size - stroke) / 2f;
        ringPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeWidth(stroke);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // The arc starts at the top and runs clockwise.
        canvas.drawArc(oval, -90, 360f * progress / 100f, false, progressPaint);

        percentPaint.setTextSize(size / 5f);
        labelPaint.setTextSize(size / 10f);
        canvas.drawText(progress + "%", cx, cy, percentPaint);
        if (label != null) {
            canvas.drawText(label, cx, cy + labelPaint.getTextSize() * 1.6f, labelPaint);
        }
    }
}
