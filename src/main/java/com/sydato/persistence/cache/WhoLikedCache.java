package com.sydato.persistence.cache;

import android.content.Context;

import com.sydato.models.NaturalKey;
import com.sydato.models.WhoLiked;
import com.sydato.models.util.ModelUtil;

/**
 * Who liked each object of one guide, under the object's content type and id (e.g. "post:12").
 */
public final class WhoLikedCache extends GuideSpecificCache<WhoLiked> {

    private static final String DB_NAME = "who_liked";

    public WhoLikedCache(Context context, String guideProductIdentifier) {
        super(context, DB_NAME, guideProductIdentifier);
    }

    private static String constructKey(NaturalKey.ContentType contentType, int objectId) {
        return String.format("%s:%s", NaturalKey.sContentTypeMap.get(contentType), objectId);
    }

    @Override
    protected String generateKey(WhoLiked whoLiked) {
        return constructKey(whoLiked.getContentType(), whoLiked.getObjectId());
    }

    /** Who liked a feed card or photo; null when nothing is stored for it. */
    public WhoLiked getWhoHasLiked(Object likedObject) {
        NaturalKey.ContentType contentType = NaturalKey.getContentTypeForObject(likedObject);
        if (contentType == null) {
            return null;
        }
        return read(constructKey(contentType, ModelUtil.getIdForObject(likedObject)));
    }
}
