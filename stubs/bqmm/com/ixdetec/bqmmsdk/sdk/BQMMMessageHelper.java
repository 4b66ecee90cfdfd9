// Stand-in for the emoji keyboard SDK's message helper (com.ixdetec.bqmmsdk.sdk.BQMMMessageHelper), which no
// registry serves. A plain stand-in: message data is a JSONArray of [content, kind] pairs, kind "2" a big face
// glyph, "3" text (the form ChatActivity builds for text from the history).
package com.ixdetec.bqmmsdk.sdk;

import com.ixdetec.bqmmsdk.bean.Emoji;

import org.json.JSONArray;

import java.util.List;

public class BQMMMessageHelper {

    /** Each item (the send button hands on the typed text) becomes a text pair, in order. */
    public static JSONArray getMixedMessageData(List<Object> emojis) {
        JSONArray data = new JSONArray();
        for (Object item : emojis) {
            JSONArray pair = new JSONArray();
            pair.put(String.valueOf(item));
            pair.put("3");
            data.put(pair);
        }
        return data;
    }

    /** One big face pair. */
    public static JSONArray getFaceMessageData(Emoji emoji) {
        JSONArray pair = new JSONArray();
        pair.put(emoji.getEmoText());
        pair.put("2");
        JSONArray data = new JSONArray();
        data.put(pair);
        return data;
    }
}
