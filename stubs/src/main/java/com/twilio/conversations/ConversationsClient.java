package com.twilio.conversations;

import android.content.Context;

import java.util.List;

/**
 * Stand-in for Twilio Conversations' ConversationsClient (no registry serves the SDK here); only
 * the members the app calls. Clients live in this process: every client created here shares one
 * in-memory service ({@link StandInService}), so messages sent by one user's client reach the
 * conversations of the others. Callbacks arrive on the main thread, as the SDK delivers them.
 */
public interface ConversationsClient {

    /**
     * Signs in with an access token (a JWT whose grants name the user's identity); the listener
     * gets the client, or an error for a token without an identity.
     */
    static void create(Context context, String token, Properties properties, CallbackListener<ConversationsClient> listener) {
        StandInService.get().createClient(token, listener);
    }

    String getMyIdentity();

    /** The signed-in user, whose friendly name the other participants see. */
    User getMyUser();

    /** The conversations this user takes part in. */
    List<Conversation> getMyConversations();

    /** A conversation of this user by its sid or unique name; an error when there is none. */
    void getConversation(String sidOrUniqueName, CallbackListener<Conversation> listener);

    /** A new conversation with no participants yet. */
    void createConversation(String friendlyName, CallbackListener<Conversation> listener);

    /** Another user by identity; an error for a user the service does not know. */
    void getAndSubscribeUser(String identity, CallbackListener<User> listener);

    /** Signs out; the client is not used afterwards. */
    void shutdown();

    /** Stand-in for the client's creation options. */
    final class Properties {
        private Properties() {
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /** Stand-in for the options' builder. */
        public static final class Builder {
            public Properties createProperties() {
                return new Properties();
            }
        }
    }
}
