package com.sydato.android.controller;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the feed screen to the FragmentResolver.
 */
public class FeedProvider implements FragmentResolver.FragmentProvider {
}
