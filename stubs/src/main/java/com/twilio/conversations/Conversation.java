package com.twilio.conversations;

import java.util.List;

/**
 * Stand-in for Twilio Conversations' Conversation (no registry serves the SDK here); only the
 * members the app calls. See {@link ConversationsClient}.
 */
public interface Conversation {
    String getSid();

    String getFriendlyName();

    String getUniqueName();

    void setUniqueName(String uniqueName, StatusListener listener);

    /** Adds a user; an error for an identity the service does not know. */
    void addParticipantByIdentity(String identity, Attributes attributes, StatusListener listener);

    List<Participant> getParticipantsList();

    void sendMessage(Message.Options options, CallbackListener<Message> listener);

    /** The newest messages, oldest first. */
    void getLastMessages(int count, CallbackListener<List<Message>> listener);

    void addListener(ConversationListener listener);

    void removeListener(ConversationListener listener);

    /** Marks every message read for this user; the listener gets the unread count (0). */
    void setAllMessagesRead(CallbackListener<Long> listener);

    void getUnreadMessagesCount(CallbackListener<Long> listener);
}
