/*
 * Each call builds a new LeaderboardFragment for the FragmentResolver and gives it the caller's
 * extras as its arguments.
 */
package com.sydato.android.controller;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.android.feature.leaderboard.LeaderboardFragment;
import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the leaderboard screen to the FragmentResolver.
 */
public class LeaderboardProvider implements FragmentResolver.FragmentProvider {

    @Override
    public Fragment makeFragment(Bundle extras) {
        Fragment fragment = new LeaderboardFragment();
        // The extras become the fragment's arguments, so the screen reads them once it is
        // attached.
        fragment.setArguments(extras);
        return fragment;
    }
}
