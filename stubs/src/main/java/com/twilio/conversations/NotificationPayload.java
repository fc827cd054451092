package com.twilio.conversations;

import java.util.Map;

/**
 * Stand-in for Twilio Conversations' NotificationPayload (no registry serves the SDK here): reads
 * a chat push's data, as Twilio's push for a new message carries it. Only the members the app
 * reads.
 */
public class NotificationPayload {
    private final Map<String, String> data;

    public NotificationPayload(Map<String, String> data) {
        this.data = data;
    }

    /** Empty when the push is not about a conversation. */
    public String getConversationSid() {
        return text("conversation_sid");
    }

    public String getAuthor() {
        return text("author");
    }

    public String getBody() {
        return text("twi_body");
    }

    private String text(String key) {
        String value = data.get(key);
        return value == null ? "" : value;
    }
}
