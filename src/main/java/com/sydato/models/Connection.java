package com.sydato.models;

import com.google.gson.annotations.SerializedName;

/**
 * A connection between two attendees as the API returns it: its id (what removing it takes), the
 * other user and how it was made.
 */
public class Connection {

    @SerializedName("id")
    private long id;
    @SerializedName("user")
    private User user;
    @SerializedName("connection_method")
    private String connectionMethod;

    public long getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getConnectionMethod() {
        return connectionMethod;
    }

    /** How a connection was made (the connection_method sent with requests). */
    public static final class Method {
        /** Scanned from a badge: connected without a request to accept. */
        public static final String CONNECTED_INSTANTLY = "connected_instantly";
        /** Requested from the attendee list or a public profile. */
        public static final String ATTENDEE_LIST = "attendee_list";

        private Method() {
        }
    }

    /** Whether the connection came from a suggestion; null when the API leaves it out. */
    @com.google.gson.annotations.SerializedName("was_suggested")
    private Boolean wasSuggested;

    public Boolean getWasSuggested() {
        return wasSuggested;
    }
}
