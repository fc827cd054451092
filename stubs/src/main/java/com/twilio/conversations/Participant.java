package com.twilio.conversations;

/**
 * Stand-in for Twilio Conversations' Participant (no registry serves the SDK here).
 */
public interface Participant {
    String getIdentity();
}
