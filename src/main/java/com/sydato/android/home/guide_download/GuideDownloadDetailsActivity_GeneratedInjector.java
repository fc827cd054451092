package com.sydato.android.home.guide_download;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for GuideDownloadDetailsActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a GuideDownloadDetailsActivity.
 */
@GeneratedEntryPoint
public interface GuideDownloadDetailsActivity_GeneratedInjector {
  void injectGuideDownloadDetailsActivity(GuideDownloadDetailsActivity guideDownloadDetailsActivity);
}
