package com.twilio.conversations;

/**
 * Stand-in for Twilio Conversations' ConversationListener (no registry serves the SDK here); only
 * the event the app listens to.
 */
public interface ConversationListener {
    void onMessageAdded(Message message);
}
