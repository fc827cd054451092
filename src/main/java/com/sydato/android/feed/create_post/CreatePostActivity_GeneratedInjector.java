package com.sydato.android.feed.create_post;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for CreatePostActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a CreatePostActivity.
 */
@GeneratedEntryPoint
public interface CreatePostActivity_GeneratedInjector {
  void injectCreatePostActivity(CreatePostActivity createPostActivity);
}
