/*
 * Keeps a percent set by setProgressBar, redraws at once, and in onDraw paints a rounded grey
 * track over the padded area, then a blue bar of the same height from its left edge. The bar's
 * width scales linearly with the percent, and the corners are half the height so both ends come
 * out round.
 */
package com.valsato.healthmanager.presentation.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal completion bar: a grey track filled from the left to the percent. The percent is
 * also the content description.
 */
public class CompletedBarView extends View {

    /**
     * Both paints are made once and coloured in the constructor, so onDraw only sets the shared
     * rect.
     */
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * Zero until setProgressBar is called, so a fresh view shows only the track.
     */
    private int progress;

    public CompletedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.parseColor("#e0e0e0"));
        barPaint.setColor(Color.parseColor("#3fb3f2"));
    }

    /**
     * @param progress whole-number percent, 0 to 100
     */
    public void setProgressBar(int progress) {
        this.progress = progress;
        // Kept in step with the drawn percent, e.g. 40 gives "40%".
        setContentDescription(progress + "%");
        // Asks for a redraw so the new percent shows.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // With no room left after padding nothing is drawn, not even the track.
        if (right <= left || bottom <= top) {
            return;
        }
        // Half the height, so a 20 px tall bar gets a 10 px corner radius and fully round ends.
        float corner = (bottom - top) / 2f;
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, corner, corner, trackPaint);
        // At 0 the fill is skipped and only the track shows.
        if (progress > 0) {
            // For a 200 px wide area with no padding and progress 40: right = 0 + 200 * 40 / 100 =
            // 80.
            rect.set(left, top, left + (right - left) * progress / 100f, bottom);
            canvas.drawRoundRect(rect, corner, corner, barPaint);
        }
    }
}
