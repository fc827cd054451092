package com.sydato.models;

import com.google.gson.annotations.SerializedName;

/**
 * An interest attendees of a guide can pick; attendee lists can be filtered by its id.
 */
public class Interest {

    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
