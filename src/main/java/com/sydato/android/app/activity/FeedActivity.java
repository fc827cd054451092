/*
 * Hosts a FullFeedFragment that receives this activity's extras. It titles the action bar with the
 * last used feed title, or with the application name when there is none. Up closes the screen.
 */
package com.sydato.android.app.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.sydato.android.R;
import com.sydato.android.feed.ui.FullFeedFragment;
import com.sydato.android.util.FeedUtil;
import com.sydato.util.Util;

public class FeedActivity extends Hilt_FeedActivity {

    private FullFeedFragment fragment;

    @Override
    protected Fragment makeFragment() {
        // The fragment is kept in a field as well as returned to the single-fragment host.
        fragment = new FullFeedFragment();
        Util.transferExtras(this, fragment);
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String lastUsedFeedTitle = FeedUtil.getFeedTitle(this);
        // Without an action bar, neither branch runs and no title is set.
        if (lastUsedFeedTitle != null && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(lastUsedFeedTitle);
        } else if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.application_name);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
