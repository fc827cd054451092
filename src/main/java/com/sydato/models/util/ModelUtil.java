package com.sydato.models.util;

import com.sydato.models.AlbumPhoto;
import com.sydato.models.feed.Photo;
import com.sydato.models.feed.card.Posting;

/**
 * Helpers over the feed's model objects.
 */
public final class ModelUtil {

    private ModelUtil() {
    }

    /** The id of a feed card or photo; -1 for null or any other object. */
    public static int getIdForObject(Object object) {
        if (object instanceof Posting) {
            return ((Posting) object).getId();
        } else if (object instanceof Photo) {
            return ((Photo) object).getId();
        } else if (object instanceof AlbumPhoto) {
            return ((AlbumPhoto) object).getId();
        }
        return -1;
    }
}
