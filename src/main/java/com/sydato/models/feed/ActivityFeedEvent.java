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
    @SerializedName("text")
    private String text;
    @SerializedName("created")
    private String created;
    /** A gb:// link the alert leads to (e.g. the connections tab), when it is not about a feed card. */
    @SerializedName("url")
    private String url;
    /** The feed card (post, comment) the alert is about, if any. */
    @SerializedName("card")
    private com.sydato.models.feed.card.FeedCard card;

    public String getText() {
        return text;
    }

    public String getCreated() {
        return created;
    }

    public String getUrl() {
        return url;
    }

    public com.sydato.models.feed.card.FeedCard getCard() {
        return card;
    }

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
