// Stand-in for the emoji keyboard SDK's face bean (com.ixdetec.bqmmsdk.bean.Emoji), which no registry serves.
// A plain stand-in: a face is a code and the glyph that shows it.
package com.ixdetec.bqmmsdk.bean;

public class Emoji {
    private String emoCode;
    private String emoText;

    public Emoji(String emoCode, String emoText) {
        this.emoCode = emoCode;
        this.emoText = emoText;
    }

    public String getEmoCode() {
        return emoCode;
    }

    /** The glyph shown for this face. */
    public String getEmoText() {
        return emoText;
    }
}
