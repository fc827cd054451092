package com.sydato.android.feed.ui;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class FeedFragment extends Hilt_FeedFragment {
}
