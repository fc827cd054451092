package com.sydato.android.feature.photos.album;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for AlbumActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a AlbumActivity.
 */
@GeneratedEntryPoint
public interface AlbumActivity_GeneratedInjector {
  void injectAlbumActivity(AlbumActivity albumActivity);
}
