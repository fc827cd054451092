package com.sydato.models;

import com.google.gson.annotations.SerializedName;

/**
 * A user as an attendee of a guide.
 */
public class Attendee extends User {

    @SerializedName("checked_in")
    private boolean checkedIn;

    public Attendee() {
    }

    /** The given user as an attendee (e.g. the current user added to a list of likers); equal to that user. */
    public Attendee(User user) {
        setId(user.getId());
        setFirstName(user.getFirstName());
        setLastName(user.getLastName());
        setAvatar(user.getAvatar());
    }

    /**
     * Whether the attendee has checked in to the guide, which makes them publicly visible in it.
     */
    public boolean isCheckedIn() {
        return checkedIn;
    }
}
