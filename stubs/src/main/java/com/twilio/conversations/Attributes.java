package com.twilio.conversations;

/**
 * Stand-in for Twilio Conversations' Attributes (no registry serves the SDK here); the app passes
 * none.
 */
public final class Attributes {
    private Attributes() {
    }
}
