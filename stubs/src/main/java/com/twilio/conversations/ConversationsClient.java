package com.twilio.conversations;

import android.content.Context;

import com.twilio.util.ErrorInfo;

/**
 * Stand-in for Twilio Conversations' ConversationsClient (no registry serves the SDK here); only
 * the members the app reads. There is no Twilio service on this host, so creating a client fails
 * the way the real one does when it cannot connect: no conversation is ever fetched.
 */
public interface ConversationsClient {
    String getMyIdentity();

    void getConversation(String conversationSidOrUniqueName, CallbackListener<Conversation> listener);

    static void create(Context context, String accessToken, Properties properties, CallbackListener<ConversationsClient> listener) {
        listener.onError(new ErrorInfo(0, "No Twilio service to connect to"));
    }

    /** The client's settings; the defaults only. */
    final class Properties {
        private Properties() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            public Properties createProperties() {
                return new Properties();
            }
        }
    }
}
