package com.sydato.android.rest.response;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.feed.card.Comment;
import com.sydato.models.feed.card.FeedCard;

import java.util.List;

/**
 * A feed card with its comments, as the server answers for one object.
 */
public class GetCommentsResponse {

    @SerializedName("card")
    private FeedCard feedCard;

    @SerializedName("comments")
    private List<Comment> comments;

    public FeedCard getFeedCard() {
        return feedCard;
    }

    public List<Comment> getComments() {
        return comments;
    }
}
