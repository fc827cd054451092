package com.sydato.models;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.feed.Photo;
import com.sydato.models.feed.card.AdminPost;
import com.sydato.models.feed.card.Comment;
import com.sydato.models.feed.card.Post;
import com.sydato.models.feed.card.Sponsor;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/**
 * Names an object of a guide by its content type and id, as the server's feed, like and tag
 * endpoints do (e.g. a tag "<@session:12>", a like of content type "photo").
 */
public final class NaturalKey {

    public enum ContentType {
        @SerializedName("guide") GUIDE,
        @SerializedName("session") SESSION,
        @SerializedName("psi") PSI,
        @SerializedName("post") POST,
        @SerializedName("comment") COMMENT,
        @SerializedName("admin_post") ADMIN_POST,
        @SerializedName("sponsor") SPONSOR,
        @SerializedName("photo") PHOTO,
        @SerializedName("user") USER
    }

    /** The server's name of each content type (the same as the JSON names above). */
    public static final Map<ContentType, String> sContentTypeMap;

    static {
        Map<ContentType, String> map = new EnumMap<>(ContentType.class);
        for (ContentType type : ContentType.values()) {
            map.put(type, type.name().toLowerCase(Locale.ROOT));
        }
        sContentTypeMap = Collections.unmodifiableMap(map);
    }

    private NaturalKey() {
    }

    /**
     * The content type of a feed card or photo; null for any other object. A comment is checked
     * before a post, as Comment extends Post.
     */
    public static ContentType getContentTypeForObject(Object object) {
        if (object instanceof Comment) {
            return ContentType.COMMENT;
        } else if (object instanceof Post) {
            return ContentType.POST;
        } else if (object instanceof AdminPost) {
            return ContentType.ADMIN_POST;
        } else if (object instanceof Sponsor) {
            return ContentType.SPONSOR;
        } else if (object instanceof Photo || object instanceof AlbumPhoto) {
            return ContentType.PHOTO;
        }
        return null;
    }
}
