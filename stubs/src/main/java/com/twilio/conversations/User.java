package com.twilio.conversations;

/**
 * Stand-in for Twilio Conversations' User (no registry serves the SDK here): an identity and the
 * name its owner set.
 */
public interface User {
    String getIdentity();

    String getFriendlyName();

    void setFriendlyName(String friendlyName, StatusListener listener);
}
