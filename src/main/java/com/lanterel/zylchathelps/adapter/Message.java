package com.lanterel.zylchathelps.adapter;

import com.ixdetec.bqmmsdk.bean.BQMMGif;

import org.json.JSONArray;

import java.util.Date;

/**
 * One chat message as ChatRAdapter shows it. type: 1 face, 2 text or mixed text, 3 GIF sticker, 4 voice,
 * 5 image or video cover. content is the JSONArray ChatActivity builds for that type (null for a GIF, whose
 * sticker is set with setBqssWebSticker).
 */
public class Message {
    // a primitive, so that ChatActivity can compare ids with !=
    private long id;
    private int type;
    private String senderId;
    private JSONArray content;
    // true for the user's own messages (ChatActivity's isMine), shown on the other side from the doctor's
    private boolean mine;
    private Date time;
    // voice only: true when content[0] is a web path, false when it is a local file Uri
    private boolean fromWeb;
    private BQMMGif bqssWebSticker;

    public Message(long id, int type, int status, String senderName, String senderId, String receiverName,
                   String receiverId, JSONArray content, boolean mine, boolean sent, Date time) {
        this.id = id;
        this.type = type;
        this.senderId = senderId;
        this.content = content;
        this.mine = mine;
        this.time = time;
    }

    public long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getSenderId() {
        return senderId;
    }

    public JSONArray getContent() {
        return content;
    }

    public boolean isMine() {
        return mine;
    }

    public Date getTime() {
        return time;
    }

    public boolean isFromWeb() {
        return fromWeb;
    }

    public void setFromWeb(boolean fromWeb) {
        this.fromWeb = fromWeb;
    }

    public BQMMGif getBqssWebSticker() {
        return bqssWebSticker;
    }

    public void setBqssWebSticker(BQMMGif bqssWebSticker) {
        this.bqssWebSticker = bqssWebSticker;
    }
}
