package com.sydato.models;

/**
 * An error from the legacy API: its kind, the string resource shown to the user and the server's
 * message.
 */
public abstract class LegacyErrorResponse {

    public enum TYPE {
        NOT_AUTHORIZED,
        INVALID_INPUT,
        UNKNOWN
    }

    private final String message;

    protected LegacyErrorResponse() {
        this(null);
    }

    protected LegacyErrorResponse(String message) {
        this.message = message;
    }

    public abstract TYPE getType();

    public abstract int getStringId();

    public String getMessage() {
        return message;
    }

    /**
     * The session is no longer accepted by the server.
     */
    public static class LegacyErrorNotAuthorized extends LegacyErrorResponse {
        private final int stringId;

        public LegacyErrorNotAuthorized(String message, int stringId) {
            super(message);
            this.stringId = stringId;
        }

        @Override
        public TYPE getType() {
            return TYPE.NOT_AUTHORIZED;
        }

        @Override
        public int getStringId() {
            return stringId;
        }
    }
}
