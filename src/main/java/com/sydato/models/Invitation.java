package com.sydato.models;

import com.google.gson.annotations.SerializedName;

/**
 * A connection invitation from one attendee (the inviter) to another (the invitee) as the API
 * returns it, with its message and the guide it was sent from.
 */
public class Invitation {

    @SerializedName("id")
    private long id;
    @SerializedName("message")
    private String message;
    @SerializedName("inviter")
    private User inviter;
    @SerializedName("invitee")
    private User invitee;
    @SerializedName("connection_guide")
    private ConnectionGuide connectionGuide;

    public long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public User getInviter() {
        return inviter;
    }

    public User getInvitee() {
        return invitee;
    }

    public ConnectionGuide getConnectionGuide() {
        return connectionGuide;
    }

    /** The guide an invitation was sent from. */
    public static class ConnectionGuide {
        @SerializedName("id")
        private int id;

        public int getId() {
            return id;
        }
    }
}
