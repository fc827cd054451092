package com.sydato.models;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of a guide's block list: who (the requestor) blocked or banned which user.
 */
public class BlocklistUser {

    @SerializedName("id")
    private int blacklistId;
    @SerializedName("requestor")
    private int requestorId;
    @SerializedName("user")
    private BlockedUser user;

    public int getBlacklistId() {
        return blacklistId;
    }

    public int getRequestorId() {
        return requestorId;
    }

    public BlockedUser getUser() {
        return user;
    }

    /** The user an entry is about. */
    public static class BlockedUser {
        @SerializedName("id")
        private int userId;

        public int getUserId() {
            return userId;
        }
    }

    /** The blacklist_type of an entry. */
    public enum Type {
        BLOCKED("blocked");

        private final String type;

        Type(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
