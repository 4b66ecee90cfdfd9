// Stand-in for the emoji keyboard SDK's web GIF sticker bean (com.ixdetec.bqmmsdk.bean.BQMMGif), which no registry
// serves. A plain stand-in: a sticker is its text and the address of its picture.
package com.ixdetec.bqmmsdk.bean;

public class BQMMGif {
    private String text;
    private String gifUrl;

    public BQMMGif(String text, String gifUrl) {
        this.text = text;
        this.gifUrl = gifUrl;
    }

    public String getText() {
        return text;
    }

    /** Where the sticker's picture is loaded from (an http or file address). */
    public String getGifUrl() {
        return gifUrl;
    }
}
