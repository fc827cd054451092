package com.sydato.android.feed.create_post;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class CreatePostActivity extends Hilt_CreatePostActivity {
}
