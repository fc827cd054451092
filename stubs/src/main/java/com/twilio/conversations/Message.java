package com.twilio.conversations;

import java.util.Date;

/**
 * Stand-in for Twilio Conversations' Message (no registry serves the SDK here); only the members
 * the app calls.
 */
public interface Message {
    String getSid();

    long getMessageIndex();

    String getAuthor();

    String getBody();

    Date getDateCreatedAsDate();

    static Options options() {
        return new Options();
    }

    /** Stand-in for the options of a message to send. */
    final class Options {
        String body;

        public Options withBody(String body) {
            this.body = body;
            return this;
        }
    }
}
