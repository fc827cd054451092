/*
 * Carries one album photo: its id, album id, URL, like count and whether the current user likes
 * it. Gson fills it and it is Parcelable. Setters let the album id, like count and liked flag
 * change after parsing, while id and url keep their parsed values.
 */
package com.sydato.models.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A photo of a guide's album as a feed card carries it: likes are counted per photo, so a post
 * with a photo shows the photo's like state.
 */
public class Photo implements Parcelable {

    @SerializedName("id")
    private int id;

    @SerializedName("album_id")
    private int albumId;

    @SerializedName("url")
    private String url;

    @SerializedName("like_count")
    private int likeCount;

    @SerializedName("liked")
    private boolean liked;

    public Photo() {
    }

    public int getId() {
        return id;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
    }

    public String getUrl() {
        return url;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public void setIsLiked(boolean liked) {
        this.liked = liked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(albumId);
        dest.writeString(url);
        dest.writeInt(likeCount);
        // The boolean is stored as one byte, 1 for true and 0 for false. The reading constructor
        // treats any non-zero byte as true.
        dest.writeByte(liked ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the order writeToParcel writes them: id, album id, url, like count, then
     * the liked byte.
     */
    protected Photo(Parcel in) {
        id = in.readInt();
        albumId = in.readInt();
        url = in.readString();
        likeCount = in.readInt();
        liked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {return new Photo(source);}

        @Override
        public Photo[] newArray(int size) {return new Photo[size];}
    };
}
