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

    /**
     * The given user as an attendee (e.g. the current user added to a list of likers); equal to the
     * attendees with that user's id.
     */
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

    /**
     * Attendees in a list (e.g. the likers of a post) are the same person when their ids match, so
     * the current user as an attendee finds its entry. Users themselves keep identity equality: a
     * saved profile is a new user with the same id, which the current user's flow must take.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Attendee && ((Attendee) o).getId() == getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }
}
