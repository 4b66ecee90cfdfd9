/*
 * Lays out every adapter item side by side in one row, wider than the view if need be, and scrolls
 * it with the view's own scroll offset. Setting an adapter or a data change raises mDataChanged
 * and asks for layout. onMeasure then rebuilds all children from the adapter, and onLayout places
 * them left to right and records mContentWidth. Touches go through dispatchTouchEvent to the
 * gesture detector: drags scroll directly, flings run mScroller (polled in computeScroll), and
 * taps are matched to a child. Every scroll is clamped through getMaxScrollX, which depends on
 * mContentWidth from the latest layout.
 */
package com.valsato.healthmanager.presentation.widgets;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out in one row that scrolls sideways. Every item of the adapter gets a view (the
 * lists are short, so views are not recycled); a tap on an item calls the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * Set by the observer and by setAdapter, and cleared only in onMeasure once the children are
     * rebuilt, so several changes before one measure cost a single rebuild.
     */
    private boolean mDataChanged;
    /**
     * Width of all children plus both horizontal paddings. It stays 0 until the first layout, so
     * until then every clamp gives 0.
     */
    private int mContentWidth;
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;

    /**
     * A change and an invalidation are handled alike: both trigger a full rebuild on the next
     * measure.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stops a running fling so a finger on the row holds it in place. Returning true
                // makes the down event count as handled, so the view keeps getting the rest of the
                // gesture.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A sideways drag belongs to this list, not to a scrolling parent.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // distanceX is the previous x minus the current x, so a finger moving left gives a
                // positive value and moves the content left. For example, scrollX 100 and a 30 px
                // drag to the left give 130, which is then clamped to the valid range.
                scrollTo(clampScrollX(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Velocity is negated because the scroll offset grows opposite to the finger. The
                // offset is bounded between 0 and getMaxScrollX.
                mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, getMaxScrollX(), 0, 0);
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Child bounds are in content coordinates, so the scroll offset is added to the
                // touch. A tap at x 50 with scrollX 200 tests 250.
                int x = (int) e.getX() + getScrollX();
                int y = (int) e.getY();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                        // The child index is used as the adapter position, which holds because
                        // onMeasure adds exactly one child per item, in order.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        scrollTo(0, 0);
        mDataChanged = true;
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Scrolls the item at position to the start of the row.
     */
    @Override
    public void setSelection(int position) {
        // Checked against the child count, which can differ from the adapter count until the next
        // measure rebuilds the row.
        if (position >= 0 && position < getChildCount()) {
            // A child whose left is 300, with paddingLeft 10, gives scrollX 290, so its edge sits
            // just inside the padding; clamping stops short near the end.
            scrollTo(clampScrollX(getChildAt(position).getLeft() - getPaddingLeft()), 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            // No recycling: every item's view is discarded and getView is called with a null
            // convertView.
            removeAllViewsInLayout();
            if (mAdapter != null) {
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    View child = mAdapter.getView(i, null, this);
                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    if (params == null) {
                        params = generateDefaultLayoutParams();
                    }
                    // addViewInLayout with true avoids requesting another layout while measuring;
                    // -1 appends, keeping adapter order.
                    addViewInLayout(child, -1, params, true);
                }
            }
            mDataChanged = false;
        }
        int maxChildHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Items take their own width; the row is as wide as they are together.
            int childWidthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    0, params.width);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom(), params.height);
            child.measure(childWidthSpec, childHeightSpec);
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // An exact height is kept. Otherwise the tallest child plus padding is resolved against
        // the spec: a tallest child of 80 with padding 8 and 8 gives 96, and under AT_MOST 200 the
        // result is 96.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(maxChildHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // The view takes the width its parent offers, not its content width; content beyond that
        // width is reached by scrolling.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int childLeft = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(childLeft, getPaddingTop(), childLeft + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
            childLeft += child.getMeasuredWidth();
        }
        // Three 100 px children with paddings of 10 give childLeft 310 and content 320; in a 200
        // px view the maximum scroll is 120.
        mContentWidth = childLeft + getPaddingRight();
        // Re-clamps because the content may have shrunk below the current offset.
        scrollTo(clampScrollX(getScrollX()), 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The row sees every touch, also those over clickable items, to scroll and pick items.
        boolean handled = super.dispatchTouchEvent(ev);
        return mGestureDetector.onTouchEvent(ev) || handled;
    }

    @Override
    public void computeScroll() {
        // Called while drawing. While a fling runs, each frame applies its position and requests
        // another frame, and the loop ends when the scroller finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(clampScrollX(mScroller.getCurrX()), 0);
            postInvalidate();
        }
    }

    private int getMaxScrollX() {
        // Content narrower than the view gives 0, so it cannot scroll.
        return Math.max(0, mContentWidth - getWidth());
    }

    private int clampScrollX(int x) {
        return Math.max(0, Math.min(x, getMaxScrollX()));
    }
}
