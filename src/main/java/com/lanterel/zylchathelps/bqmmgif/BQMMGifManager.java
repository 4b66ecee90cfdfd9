package com.lanterel.zylchathelps.bqmmgif;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.ixdetec.bqmmsdk.bean.BQMMGif;
import com.ixdetec.bqmmsdk.sdk.BQMM;
import com.ixdetec.bqmmsdk.widget.BQMMEditView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows GIF stickers in a strip just above the BQMM edit view: the trending ones, or while the strip is open
 * those whose text holds what is typed. A tapped sticker closes the strip and goes to the send listener.
 * One instance serves every caller, whatever context it is asked with.
 */
public class BQMMGifManager {

    private static BQMMGifManager sInstance;

    private Context mContext;
    private IBqmmSendGifListener mSendGifListener;
    private List<BQMMGif> mTrending = new ArrayList<>();
    private PopupWindow mStrip;

    private BQMMGifManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized BQMMGifManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BQMMGifManager(context);
        }
        return sInstance;
    }

    public void setBQMMSendGifListener(IBqmmSendGifListener listener) {
        mSendGifListener = listener;
    }

    public void showTrending() {
        BQMMEditView editView = BQMM.getInstance().getEditView();
        // The screen may have been closed since the GIF tab was tapped.
        if (editView == null) {
            return;
        }
        mTrending = BQMM.getInstance().getTrendingGifs(mContext);
        showGifs(editView, mTrending);
    }

    /**
     * Typing while the strip is open searches the stickers by their text (empty text: the trending ones; no
     * match closes the strip). The strip also closes when the edit view leaves the window.
     */
    public void addEditViewListeners() {
        final BQMMEditView editView = BQMM.getInstance().getEditView();
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mStrip == null) {
                    return;
                }
                String keyword = s.toString().trim();
                List<BQMMGif> found = new ArrayList<>();
                for (BQMMGif gif : mTrending) {
                    if (keyword.length() == 0 || gif.getText().contains(keyword)) {
                        found.add(gif);
                    }
                }
                if (found.isEmpty()) {
                    dismissStrip();
                } else {
                    showGifs(editView, found);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                dismissStrip();
            }
        });
    }

    private void showGifs(View anchor, List<BQMMGif> gifs) {
        dismissStrip();
        Context context = anchor.getContext();
        int size = (int) (72 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (final BQMMGif gif : gifs) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setContentDescription(gif.getText());
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissStrip();
                    if (mSendGifListener != null) {
                        mSendGifListener.onSendBQMMGif(gif);
                    }
                }
            });
            Glide.with(context).load(gif.getGifUrl()).into(image);
            row.addView(image, new LinearLayout.LayoutParams(size, size));
        }
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setBackgroundColor(Color.WHITE);
        scroll.addView(row);

        // Not focusable, so the edit view keeps the keyboard; a touch outside closes the strip.
        final PopupWindow strip = new PopupWindow(scroll, ViewGroup.LayoutParams.MATCH_PARENT, size);
        strip.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        strip.setOutsideTouchable(true);
        strip.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mStrip == strip) {
                    mStrip = null;
                }
            }
        });
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        strip.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] - size);
        mStrip = strip;
    }

    private void dismissStrip() {
        if (mStrip != null) {
            mStrip.dismiss();
            mStrip = null;
        }
    }
}
