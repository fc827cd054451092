package com.sydato.android.feature.rss;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class RssActivity extends Hilt_RssActivity {
}
