package com.twilio.conversations;

/**
 * Stand-in for Twilio Conversations' ConversationsClient (no registry serves the SDK here); only
 * the members the app reads.
 */
public interface ConversationsClient {
    String getMyIdentity();
}
