/*
 * Caches the photos of one album in a GeneralCache store named "album_photos:<albumId>", so album
 * 7 uses "album_photos:7". Each photo is keyed by its id as a decimal string. updateCache replaces
 * the whole store, setting each photo's album id and liked state first. getPhotos returns the
 * stored photos with null entries removed and their order reversed.
 */
package com.sydato.persistence.cache;

import android.content.Context;

import com.sydato.models.AlbumPhoto;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AlbumPhotoCache extends GeneralCache<AlbumPhoto> {

    private static final String DB_NAME = "album_photos";

    private long albumId;

    public AlbumPhotoCache(Context context, long albumId) {
        super(context, String.format("%s:%s", DB_NAME, albumId));
        this.albumId = albumId;
    }

    private String constructKey(int id) {
        // Formats the id as plain decimal text, so id 12 becomes the key "12". Reads and writes
        // share this format, which keeps them consistent.
        return String.format("%s", id);
    }

    public AlbumPhoto getPhoto(int id) {
        Object result = read(constructKey(id));
        // Returns null both for a missing key and for a stored value that is not an AlbumPhoto.
        return result != null && result instanceof AlbumPhoto? (AlbumPhoto)result : null;
    }

    @Override
    protected String generateKey(AlbumPhoto photo) {
        return constructKey(photo.getId());
    }

    public List<AlbumPhoto> getPhotos() {
        return getPhotos(false);
    }

    public List<AlbumPhoto> getPhotos(boolean forceReload) {
        List<AlbumPhoto> photos = readAll();

        // A null or empty result from readAll is returned unchanged.
        if (photos != null && !photos.isEmpty()) {
            Iterator<AlbumPhoto> iterator = photos.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() == null) {
                    iterator.remove();
                }
            }

            // Reverses the list in place, so callers get photos in the opposite order to the one
            // readAll returns.
            Collections.reverse(photos);
        }

        return photos;
    }

    public void updateCache(List<AlbumPhoto> photoAlbums, boolean fullUpdate) {
        // A null or empty list leaves the existing cache untouched. It does not clear the store.
        if (photoAlbums == null || photoAlbums.isEmpty()) {
            return;
        }

        // context is the field inherited from GeneralCache.
        LikeCache likeCache = LikeCache.getLikeCacheForCurrentUser(context);

        for (AlbumPhoto photo : photoAlbums) {
            if (photo != null) {
                photo.setAlbumId((int)albumId);
                // When no like cache is available for the current user, each photo keeps the liked
                // state it arrived with.
                if (likeCache != null) {
                    photo.setIsLiked(likeCache.isLiked(photo));
                }
            }
        }

        // Clearing first drops any cached photo missing from the new list, instead of merging the
        // two.
        deleteAll();
        write(photoAlbums);

        // Only a full update refreshes the last-checked time, so a partial update leaves it
        // unchanged.
        if (fullUpdate) {
            updateLastTimeChecked();
        }
    }
}
