package com.sydato.persistence.cache;

import android.content.Context;

import com.sydato.models.Like;
import com.sydato.models.NaturalKey;
import com.sydato.models.util.ModelUtil;
import com.sydato.persistence.util.GlobalsUtil;

/**
 * The current user's likes, one store per user, each like under its object's content type and id
 * (e.g. "photo:7").
 */
public final class LikeCache extends GeneralCache<Like> {

    private static final String DB_NAME = "likes";

    private LikeCache(Context context, int userId) {
        super(context, String.format("%s:%s", DB_NAME, userId));
    }

    /** The like store of the signed-in user; null when no user is signed in or no context is given. */
    public static LikeCache getLikeCacheForCurrentUser(Context context) {
        if (context == null || GlobalsUtil.CURRENT_USER == null) {
            return null;
        }
        return new LikeCache(context, GlobalsUtil.CURRENT_USER.getId());
    }

    private static String constructKey(NaturalKey.ContentType contentType, int objectId) {
        return String.format("%s:%s", NaturalKey.sContentTypeMap.get(contentType), objectId);
    }

    @Override
    protected String generateKey(Like like) {
        return constructKey(like.getContentType(), like.getObjectId());
    }

    /** The stored like of a feed card or photo; null when none is stored or the object has no content type. */
    public Like getLike(Object likedObject) {
        NaturalKey.ContentType contentType = NaturalKey.getContentTypeForObject(likedObject);
        if (contentType == null) {
            return null;
        }
        return read(constructKey(contentType, ModelUtil.getIdForObject(likedObject)));
    }

    /** Whether the user likes the object; an object with no stored like is not liked. */
    public boolean isLiked(Object likedObject) {
        Like like = getLike(likedObject);
        return like != null && like.isLiked();
    }
}
