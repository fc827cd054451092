package com.sydato.android.controller;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.android.feed.ui.FullFeedFragment;
import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the feed screen to the FragmentResolver.
 */
public class FeedProvider implements FragmentResolver.FragmentProvider {

    @Override
    public Fragment makeFragment(Bundle extras) {
        Fragment fragment = new FullFeedFragment();
        fragment.setArguments(extras);
        return fragment;
    }
}
