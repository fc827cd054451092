package com.sydato.android.feature.leaderboard;

import androidx.fragment.app.Fragment;

import com.sydato.module_common.activity.SingleFragmentModuleActivity;

/**
 * The guide's leaderboard module screen ("leaderboard" module links): one LeaderboardFragment,
 * given this activity's extras as arguments.
 */
public class LeaderboardActivity extends SingleFragmentModuleActivity {

    @Override
    protected Fragment makeFragment() {
        LeaderboardFragment fragment = new LeaderboardFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
