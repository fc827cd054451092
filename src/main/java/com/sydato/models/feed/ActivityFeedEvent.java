package com.sydato.models.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One event of the signed-in user's alert feed as the API returns it.
 */
public class ActivityFeedEvent implements Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("read")
    private boolean read;

    public int getId() {
        return id;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
