/*
 * Holds chat history. Each message keeps its sender id, its content and an mtype string that
 * decides how the content is read.
 */
package cn.veldavo.cx_waterplatform.bean;

import java.util.List;

/**
 * Chat messages between two users; mtype "0" is text.
 */
public class ChatMessageBean {
    private List<Chat> rows;

    public List<Chat> getRows() {
        return rows;
    }

    /**
     * One chat message.
     */
    public static class Chat {
        private String id;
        private String fromuser;
        private String content;
        /**
         * Compared as a string, for example "0" for a text message.
         */
        private String mtype;

        public String getId() {
            return id;
        }

        public String getFromuser() {
            return fromuser;
        }

        public String getContent() {
            return content;
        }

        public String getMtype() {
            return mtype;
        }
    }
}
