/*
 * A message history list; each message has an int id, sender and receiver ids, an int contentType,
 * content, an attach string and a long sendTime.
 */
package com.valsato.healthmanager.domain.http.response.manage;

import java.util.List;

public class MsgHistoryResponse {

    /**
     * Null, not empty, when never set.
     */
    private List<MessagesBean> messages;

    public List<MessagesBean> getMessages() {
        return messages;
    }

    public static class MessagesBean {

        private int id;
        private String senderId;
        private String receiverId;
        /**
         * An int beside the content string, read only through getContentType.
         */
        private int contentType;
        private String content;
        private String attach;
        private long sendTime;

        public int getId() {
            return id;
        }

        public String getSenderId() {
            return senderId;
        }

        public String getReceiverId() {
            return receiverId;
        }

        public int getContentType() {
            return contentType;
        }

        public String getContent() {
            return content;
        }

        public String getAttach() {
            return attach;
        }

        public long getSendTime() {
            return sendTime;
        }
    }
}
