package com.sydato.models;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.feed.Photo;

/**
 * A photo of a guide album as the album screens list it and the album photo cache keeps it.
 */
public class AlbumPhoto {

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

    /** Upload time, in seconds since the epoch. */
    @SerializedName("uploaded")
    private long uploaded;

    public AlbumPhoto() {
    }

    /**
     * The album entry of a feed photo: same photo, album and like count.
     */
    public AlbumPhoto(Photo photo) {
        this.id = photo.getId();
        this.albumId = photo.getAlbumId();
        this.likeCount = photo.getLikeCount();
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getAlbumId() {
        return albumId;
    }

    public void setAlbumId(int albumId) {
        this.albumId = albumId;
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

    public long getUploaded() {
        return uploaded;
    }
}
