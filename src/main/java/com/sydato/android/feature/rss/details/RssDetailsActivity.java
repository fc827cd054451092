package com.sydato.android.feature.rss.details;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class RssDetailsActivity extends Hilt_RssDetailsActivity {
}
