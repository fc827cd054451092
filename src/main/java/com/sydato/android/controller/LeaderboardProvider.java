package com.sydato.android.controller;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the leaderboard screen to the FragmentResolver.
 */
public class LeaderboardProvider implements FragmentResolver.FragmentProvider {
}
