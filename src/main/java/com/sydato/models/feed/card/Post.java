package com.sydato.models.feed.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.feed.Photo;

/**
 * A user's post in the activity feed: text, and a photo when it is a photo post.
 */
public class Post extends Posting {

    @SerializedName("text")
    private String text;

    @SerializedName("photo")
    private Photo photo;

    public Post() {
        super();
    }

    public String getText() {
        return text;
    }

    /**
     * Null for a text-only post.
     */
    public Photo getPhoto() {
        return photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Post(Parcel) reads in this order: the Posting part, the text, then the photo.
        super.writeToParcel(dest, flags);
        dest.writeString(text);
        dest.writeParcelable(photo, flags);
    }

    public Post(Parcel in) {
        super(in);
        text = in.readString();
        photo = in.readParcelable(Photo.class.getClassLoader());
    }

    public static final Parcelable.Creator<Post> CREATOR = new Parcelable.Creator<Post>() {
        @Override
        public Post createFromParcel(Parcel source) {return new Post(source);}

        @Override
        public Post[] newArray(int size) {return new Post[size];}
    };
}
