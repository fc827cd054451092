package com.twilio.util;

/**
 * Stand-in for Twilio's ErrorInfo (no registry serves the Twilio Conversations SDK here).
 */
public class ErrorInfo {
    private final int code;
    private final String message;

    public ErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
