package com.lanterel.chathelp.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Switches the bottom of a chat screen between the soft keyboard and an emotion frame. The content view (in a
 * vertical LinearLayout, with weight 1) keeps its height while they swap, so the list does not jump.
 */
public class EmotionKeyboard {

    // how long the content height stays fixed while the keyboard and the frame swap
    private static final int UNLOCK_DELAY_MS = 200;

    /**
     * Told of a click on a bound emotion button before anything else happens. Returning true means the listener
     * handled it (it only switched panels inside the frame); false lets the frame and the soft keyboard toggle.
     */
    public interface OnEmotionButtonOnClickListener {
        boolean onEmotionButtonOnClickListener(View view);
    }

    private Activity mActivity;
    private InputMethodManager mInputManager;
    private EditText mEditText;
    private View mContentView;
    private View mEmotionLayout;
    private OnEmotionButtonOnClickListener mListener;

    public static EmotionKeyboard with(Activity activity) {
        EmotionKeyboard keyboard = new EmotionKeyboard();
        keyboard.mActivity = activity;
        keyboard.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // the window shrinks above the soft keyboard, as it must for the swap to keep the content in place
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        return keyboard;
    }

    /** A touch on the edit text while the frame is open closes the frame and brings up the soft keyboard. */
    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                }
                return false;
            }
        });
        return this;
    }

    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionKeyboard setEmotionLayout(View emotionLayout) {
        mEmotionLayout = emotionLayout;
        return this;
    }

    /** A click on any of these buttons opens the frame (in place of the soft keyboard) or closes it again. */
    public EmotionKeyboard bindToEmotionButton(View... emotionButtons) {
        for (View button : emotionButtons) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null && mListener.onEmotionButtonOnClickListener(v)) {
                        return;
                    }
                    if (mEmotionLayout.isShown()) {
                        lockContentHeight();
                        hideEmotionLayout(true);
                        unlockContentHeightDelayed();
                    } else if (getSoftInputHeight() > 0) {
                        lockContentHeight();
                        showEmotionLayout();
                        unlockContentHeightDelayed();
                    } else {
                        showEmotionLayout();
                    }
                }
            });
        }
        return this;
    }

    public void setOnEmotionButtonOnClickListener(OnEmotionButtonOnClickListener listener) {
        mListener = listener;
    }

    /** Closes the emotion frame if it is showing; returns whether it did. */
    public boolean interceptBackPress() {
        if (mEmotionLayout.isShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    public void showSoftInput() {
        mEditText.requestFocus();
        mInputManager.showSoftInput(mEditText, 0);
    }

    public void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /** The frame takes the soft keyboard's height when it replaces it. */
    private void showEmotionLayout() {
        int softInputHeight = getSoftInputHeight();
        if (softInputHeight > 0) {
            mEmotionLayout.getLayoutParams().height = softInputHeight;
        }
        hideSoftInput();
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        mEmotionLayout.setVisibility(View.GONE);
        if (showSoftInput) {
            showSoftInput();
        }
    }

    private void lockContentHeight() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        params.height = mContentView.getHeight();
        params.weight = 0.0F;
        mContentView.setLayoutParams(params);
    }

    private void unlockContentHeightDelayed() {
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
                params.height = 0;
                params.weight = 1.0F;
                mContentView.setLayoutParams(params);
            }
        }, UNLOCK_DELAY_MS);
    }

    /** Height of the soft keyboard now showing, 0 when none (the navigation bar is not counted). */
    private int getSoftInputHeight() {
        Rect visible = new Rect();
        View decorView = mActivity.getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(visible);
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        DisplayMetrics realMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);
        int navigationBarHeight = realMetrics.heightPixels - metrics.heightPixels;
        int softInputHeight = decorView.getRootView().getHeight() - visible.bottom - navigationBarHeight;
        return softInputHeight > 0 ? softInputHeight : 0;
    }
}
