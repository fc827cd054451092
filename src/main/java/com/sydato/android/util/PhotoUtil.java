package com.sydato.android.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The temporary ids of photo posts whose upload has not succeeded yet. A temporary id is negative,
 * so it never matches a post id the server gives.
 */
public final class PhotoUtil {

    private static final List<Integer> photoPostTempIds = new ArrayList<>();
    private static int lastTempId = 0;

    private PhotoUtil() {
    }

    /** A new temporary id, listed until its upload succeeds. */
    public static synchronized Integer addPhotoPostTempIdToList() {
        lastTempId--;
        photoPostTempIds.add(lastTempId);
        return lastTempId;
    }

    public static synchronized void removePhotoPostTempIdFromList(Integer tempPostId) {
        photoPostTempIds.remove(tempPostId);
    }
}
