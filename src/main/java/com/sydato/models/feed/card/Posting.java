package com.sydato.models.feed.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.NaturalKey;
import com.sydato.models.User;
import com.sydato.models.feed.Tag;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A card of the activity feed that users can like. Subclasses add their own fields to
 * createStringToHash, equals and the parcel, after this class's part.
 */
public abstract class Posting extends FeedCard implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("like_count")
    private int likeCount;

    /** Set to override the card type derived from the content type (e.g. an uploaded photo's post). */
    @SerializedName("card_type")
    private String cardType;

    @SerializedName("liked")
    private boolean liked;

    /** The tags of the text, keyed by their marker. */
    @SerializedName("tags")
    private Map<String, Tag> tags;

    @SerializedName("comments")
    private List<Comment> comments;

    /** Who posted it (a user's post or comment; none on an admin or sponsor post). */
    @SerializedName("user")
    private User user;

    public Posting() {
    }

    protected Posting(Parcel in) {
        this.id = in.readInt();
        this.likeCount = in.readInt();
        this.cardType = in.readString();
        this.liked = in.readByte() != 0;
        this.tags = (HashMap<String, Tag>) in.readSerializable();
        this.comments = in.createTypedArrayList(Comment.CREATOR);
        this.user = (User) in.readSerializable();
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

    public User getUser() {
        return user;
    }

    public Map<String, Tag> getTags() {
        return tags;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    /** The card's kind as tracking names it: its content type's server name, e.g. "post". */
    @Override
    public String getCardType() {
        if (cardType != null) {
            return cardType;
        }
        return NaturalKey.sContentTypeMap.get(NaturalKey.getContentTypeForObject(this));
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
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
        dest.writeString(cardType);
        dest.writeByte(liked ? (byte) 1 : (byte) 0);
        dest.writeSerializable(tags == null ? null : new HashMap<>(tags));
        dest.writeTypedList(comments);
        dest.writeSerializable(user);
    }
}
