package com.sydato.android.controller;

import com.sydato.android.controller.urilauncher.NewIntentFactory;

/**
 * Opens the guide's leaderboard screen for a guide link's "leaderboard" module.
 */
public class LeaderboardIntentFactory extends NewIntentFactory {

    public LeaderboardIntentFactory(Class<?> activityClass) {
        super(activityClass);
    }
}
