// Stand-in for the emoji keyboard SDK's keyboard view (com.ixdetec.bqmmsdk.ui.keyboard.BQMMKeyboard), which no
// registry serves. A plain stand-in, built in code: a row of faces (filled by BQMM.load) above a tab bar whose only
// tab is "GIF".
package com.ixdetec.bqmmsdk.ui.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdetec.bqmmsdk.bean.Emoji;

import java.util.List;

public class BQMMKeyboard extends LinearLayout {

    /** Told which face was tapped. */
    public interface OnFaceClickListener {
        void onFaceClick(Emoji emoji);
    }

    // child 0: the faces, child 1: the tabs
    private LinearLayout mFaceRow;
    private IGifButtonClickListener mGifButtonClickListener;

    public BQMMKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mFaceRow = new LinearLayout(context);
        mFaceRow.setOrientation(HORIZONTAL);
        addView(mFaceRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout tabs = new LinearLayout(context);
        tabs.setOrientation(HORIZONTAL);
        TextView gifTab = new TextView(context);
        gifTab.setText("GIF");
        gifTab.setGravity(Gravity.CENTER);
        int pad = dp(10);
        gifTab.setPadding(pad, pad, pad, pad);
        gifTab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGifButtonClickListener != null) {
                    mGifButtonClickListener.didClickGifTab();
                }
            }
        });
        tabs.addView(gifTab);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setGifButtonClickListener(IGifButtonClickListener listener) {
        mGifButtonClickListener = listener;
    }

    /** Shows one tappable glyph per face; its content description is the face's code. */
    public void showFaces(List<Emoji> faces, final OnFaceClickListener listener) {
        mFaceRow.removeAllViews();
        for (final Emoji emoji : faces) {
            TextView face = new TextView(getContext());
            face.setText(emoji.getEmoText());
            face.setContentDescription(emoji.getEmoCode());
            face.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            face.setGravity(Gravity.CENTER);
            face.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onFaceClick(emoji);
                }
            });
            mFaceRow.addView(face, new LayoutParams(0, dp(64), 1));
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
