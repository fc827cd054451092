package com.sydato.android.factory;

import com.sydato.models.AlbumPhoto;
import com.sydato.models.feed.Photo;

/**
 * Builds album photos from the photos feed cards carry.
 */
public final class AlbumPhotoFactory {

    private AlbumPhotoFactory() {
    }

    public static AlbumPhoto createAlbumPhoto(Photo photo) {
        return new AlbumPhoto(photo);
    }
}
