/*
 * Holds the answer listing who liked one object, named by its content type and id. The likers are
 * parsed as Attendee, whose equality is by id, so the list can be searched for one user, for
 * example the current user wrapped as an Attendee.
 */
package com.sydato.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The users who liked one object (a feed card or a photo), most recent first.
 */
public class WhoLiked {

    @SerializedName("content_type")
    private NaturalKey.ContentType contentType;

    @SerializedName("object_id")
    private int objectId;

    @SerializedName("users")
    private List<Attendee> userList;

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

    public List<Attendee> getUserList() {
        return userList;
    }

    public void setUserList(List<Attendee> userList) {
        this.userList = userList;
    }
}
