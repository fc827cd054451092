package com.sydato.android.feed.ui;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class FullFeedFragment extends Hilt_FullFeedFragment {
}
