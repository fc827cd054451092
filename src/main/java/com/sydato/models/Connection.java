package com.sydato.models;

/**
 * A connection between two attendees as the API returns it.
 */
public class Connection {

    /** Whether the connection came from a suggestion; null when the API leaves it out. */
    @com.google.gson.annotations.SerializedName("was_suggested")
    private Boolean wasSuggested;

    public Boolean getWasSuggested() {
        return wasSuggested;
    }
}
