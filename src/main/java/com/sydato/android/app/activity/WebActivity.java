package com.sydato.android.app.activity;

import com.sydato.module_common.activity.ModuleActivity;

/**
 * The guide's web module screen ("web", "twitter" and "feedback" module links, and web pages
 * opened from an external-app module). The page is given by the "dataSource" extra; its content
 * comes from the provider registered for this class in FragmentResolver (WebProvider).
 */
public class WebActivity extends ModuleActivity {
}
