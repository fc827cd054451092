package com.sydato.android.feature.interact.user_likes;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for UserLikesActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a UserLikesActivity.
 */
@GeneratedEntryPoint
public interface UserLikesActivity_GeneratedInjector {
  void injectUserLikesActivity(UserLikesActivity userLikesActivity);
}
