package com.twilio.conversations;

/**
 * Stand-in for Twilio Conversations' Conversation (no registry serves the SDK here); only the
 * members the app reads.
 */
public interface Conversation {
    String getSid();

    String getFriendlyName();
}
