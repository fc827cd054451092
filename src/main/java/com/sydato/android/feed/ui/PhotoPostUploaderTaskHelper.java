package com.sydato.android.feed.ui;

import com.sydato.models.feed.card.Post;

/**
 * The screen a photo post is uploaded from (PhotoPostUploadTask): told how the upload ended, and
 * handed the new post so it can show the uploaded photo.
 */
public interface PhotoPostUploaderTaskHelper {

    void handlePhotoUploadResponse(boolean success);

    void loadImage(Post post);
}
