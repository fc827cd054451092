package com.sydato.models;

import com.google.gson.annotations.SerializedName;

/**
 * A user as an attendee of a guide.
 */
public class Attendee {

    @SerializedName("checked_in")
    private boolean checkedIn;

    /**
     * Whether the attendee has checked in to the guide, which makes them publicly visible in it.
     */
    public boolean isCheckedIn() {
        return checkedIn;
    }
}
