package com.twilio.conversations;

import com.twilio.util.ErrorInfo;

/**
 * Stand-in for Twilio Conversations' StatusListener (no registry serves the SDK here).
 */
public interface StatusListener {
    void onSuccess();

    default void onError(ErrorInfo errorInfo) {
    }
}
