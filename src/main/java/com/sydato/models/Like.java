package com.sydato.models;

/**
 * Whether the current user likes one object (a feed card or a photo), as kept in the like cache.
 */
public class Like {

    private NaturalKey.ContentType contentType;
    private int objectId;
    private boolean liked;

    public NaturalKey.ContentType getContentType() {
        return contentType;
    }

    public void setContentType(NaturalKey.ContentType contentType) {
        this.contentType = contentType;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
}
