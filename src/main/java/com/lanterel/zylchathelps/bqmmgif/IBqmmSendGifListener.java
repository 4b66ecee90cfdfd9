package com.lanterel.zylchathelps.bqmmgif;

import com.ixdetec.bqmmsdk.bean.BQMMGif;

/**
 * Told which GIF sticker the user picked from BQMMGifManager's strip.
 */
public interface IBqmmSendGifListener {
    void onSendBQMMGif(BQMMGif bqmmGif);
}
