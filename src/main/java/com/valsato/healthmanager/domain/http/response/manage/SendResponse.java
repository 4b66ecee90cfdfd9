/*
 * The reply to a sent message: its int id, sender and receiver ids and content, read through
 * getters.
 */
package com.valsato.healthmanager.domain.http.response.manage;

public class SendResponse {

    private int id;
    private String senderId;
    private String receiverId;
    private String content;

    public int getId() {
        return id;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public String getContent() {
        return content;
    }
}
