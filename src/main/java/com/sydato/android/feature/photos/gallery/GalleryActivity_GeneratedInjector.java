package com.sydato.android.feature.photos.gallery;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for GalleryActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a GalleryActivity.
 */
@GeneratedEntryPoint
public interface GalleryActivity_GeneratedInjector {
  void injectGalleryActivity(GalleryActivity galleryActivity);
}
