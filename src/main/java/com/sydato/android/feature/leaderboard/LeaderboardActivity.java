package com.sydato.android.feature.leaderboard;

import com.sydato.module_common.activity.ModuleActivity;

/**
 * The guide's leaderboard module screen ("leaderboard" module links). Its content comes from the
 * provider registered for this class in FragmentResolver (LeaderboardProvider).
 */
public class LeaderboardActivity extends ModuleActivity {
}
