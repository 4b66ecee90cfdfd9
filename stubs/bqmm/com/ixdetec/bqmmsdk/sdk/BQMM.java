// Stand-in for the emoji keyboard SDK's entry point (com.ixdetec.bqmmsdk.sdk.BQMM), which no registry serves.
// A plain stand-in: it wires the edit view, the keyboard and the send button together, offers a few faces and makes a
// few local "trending" stickers; it talks to no server.
package com.ixdetec.bqmmsdk.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import com.ixdetec.bqmmsdk.bean.BQMMGif;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.ui.keyboard.BQMMKeyboard;
import com.ixdetec.bqmmsdk.ui.keyboard.IGifButtonClickListener;
import com.ixdetec.bqmmsdk.widget.BQMMEditView;
import com.ixdetec.bqmmsdk.widget.BQMMSendButton;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BQMM {

    private static final List<Emoji> FACES = Arrays.asList(
            new Emoji("weixiao", "😊"),
            new Emoji("daxiao", "😄"),
            new Emoji("aixin", "❤"),
            new Emoji("dianzan", "👍"),
            new Emoji("zaijian", "👋"));

    // text and colour of each trending sticker
    private static final String[] GIF_TEXTS = {"开心", "好的", "谢谢", "再见"};
    private static final int[] GIF_COLORS = {0xFFFFB300, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA};

    private static BQMM sInstance;

    private BQMMEditView mEditView;
    private BQMMKeyboard mKeyboard;
    private IBqmmSendMessageListener mSendMessageListener;

    public static synchronized BQMM getInstance() {
        if (sInstance == null) {
            sInstance = new BQMM();
        }
        return sInstance;
    }

    public void setEditView(BQMMEditView editView) {
        mEditView = editView;
    }

    public BQMMEditView getEditView() {
        return mEditView;
    }

    public void setKeyboard(BQMMKeyboard keyboard, IGifButtonClickListener gifButtonClickListener) {
        mKeyboard = keyboard;
        keyboard.setGifButtonClickListener(gifButtonClickListener);
    }

    /** The button hands the edit view's text to onSendMixedMessage, then clears the edit view. */
    public void setSendButton(BQMMSendButton sendButton) {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> content = new ArrayList<>();
                content.add(mEditView.getText().toString());
                if (mSendMessageListener != null) {
                    mSendMessageListener.onSendMixedMessage(content, false);
                }
                mEditView.setText("");
            }
        });
    }

    /** Fills the keyboard with the faces; a tapped face goes to onSendFace. */
    public void load() {
        mKeyboard.showFaces(FACES, new BQMMKeyboard.OnFaceClickListener() {
            @Override
            public void onFaceClick(Emoji emoji) {
                if (mSendMessageListener != null) {
                    mSendMessageListener.onSendFace(emoji);
                }
            }
        });
    }

    public void setBqmmSendMsgListener(IBqmmSendMessageListener listener) {
        mSendMessageListener = listener;
    }

    /** Lets go of the views and the listener of the screen that is closing. */
    public void destroy() {
        mEditView = null;
        mKeyboard = null;
        mSendMessageListener = null;
    }

    /** The trending stickers: pictures drawn once into the app's cache, each with its text on a colour. */
    public List<BQMMGif> getTrendingGifs(Context context) {
        File dir = new File(context.getCacheDir(), "bqmm_gif");
        dir.mkdirs();
        List<BQMMGif> gifs = new ArrayList<>();
        for (int i = 0; i < GIF_TEXTS.length; i++) {
            File file = new File(dir, "trending" + i + ".png");
            if (!file.exists()) {
                Bitmap bitmap = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(GIF_COLORS[i]);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.WHITE);
                paint.setTextSize(40);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(GIF_TEXTS[i], 80, 94, paint);
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    continue;
                }
            }
            gifs.add(new BQMMGif(GIF_TEXTS[i], Uri.fromFile(file).toString()));
        }
        return gifs;
    }
}
