package com.sydato.models.feed.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A card of the activity feed that users can like. Subclasses add their own fields to
 * createStringToHash, equals and the parcel, after this class's part.
 */
public abstract class Posting implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("like_count")
    private int likeCount;

    @SerializedName("liked")
    private boolean liked;

    public Posting() {
    }

    protected Posting(Parcel in) {
        this.id = in.readInt();
        this.likeCount = in.readInt();
        this.liked = in.readByte() != 0;
    }

    public int getId() {
        return id;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * The labelled values that identify this card's content, e.g. "ID12LIKES3LIKEDfalse".
     */
    protected StringBuilder createStringToHash() {
        return new StringBuilder(String.format("ID%sLIKES%sLIKED%s", id, likeCount, liked));
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !Posting.class.isAssignableFrom(o.getClass())) {
            return false;
        }
        Posting other = (Posting) o;
        return id == other.id && likeCount == other.likeCount && liked == other.liked;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(likeCount);
        dest.writeByte(liked ? (byte) 1 : (byte) 0);
    }
}
