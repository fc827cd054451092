package com.sydato.android.feature.photos.album;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for AlbumFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a AlbumFragment.
 */
@GeneratedEntryPoint
public interface AlbumFragment_GeneratedInjector {
  void injectAlbumFragment(AlbumFragment albumFragment);
}
