package com.valsato.healthmanager.presentation.widgets;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Pull down to refresh (SwipeRefreshLayout), plus load more: when the user scrolls the child
 * ListView to its last item, OnLoadListener.onLoad fires and a footer shows until
 * setLoading(false).
 */
public class RefreshLayout extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoad();
    }

    private ListView mListView;
    private TextView mFooter;
    private OnLoadListener mOnLoadListener;
    private boolean mLoading;
    private int mScrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFooter = new TextView(context);
        mFooter.setText("加载中...");
        mFooter.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        mFooter.setPadding(0, padding, 0, padding);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * Shows the footer while loading and removes it when done; a new load can start only after
     * setLoading(false).
     */
    public void setLoading(boolean loading) {
        if (mListView == null || mLoading == loading) {
            mLoading = loading;
            return;
        }
        mLoading = loading;
        if (loading) {
            mListView.addFooterView(mFooter, null, false);
        } else {
            mListView.removeFooterView(mFooter);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The list is known only once the layout has inflated the children.
        if (mListView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof ListView) {
                    mListView = (ListView) getChildAt(i);
                    mListView.setOnScrollListener(new ListScrollListener());
                    break;
                }
            }
        }
    }

    /**
     * Loads only on a user scroll, so a layout pass that shows the last item does not load.
     */
    private class ListScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            mScrollState = scrollState;
            loadIfAtLastItem();
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            loadIfAtLastItem();
        }
    }

    private void loadIfAtLastItem() {
        if (mOnLoadListener == null || mLoading || isRefreshing()
                || mScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            return;
        }
        ListAdapter adapter = mListView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        if (mListView.getLastVisiblePosition() == adapter.getCount() - 1) {
            setLoading(true);
            mOnLoadListener.onLoad();
        }
    }
}
