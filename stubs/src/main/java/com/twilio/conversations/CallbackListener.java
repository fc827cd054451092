package com.twilio.conversations;

import com.twilio.util.ErrorInfo;

/**
 * Stand-in for Twilio Conversations' CallbackListener (no registry serves the SDK here).
 */
public interface CallbackListener<T> {
    void onSuccess(T result);

    default void onError(ErrorInfo errorInfo) {
    }
}
