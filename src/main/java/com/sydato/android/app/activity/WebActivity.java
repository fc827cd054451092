package com.sydato.android.app.activity;

import androidx.fragment.app.Fragment;

import com.sydato.android.app.fragment.WebFragment;
import com.sydato.module_common.activity.SingleFragmentModuleActivity;
import com.sydato.util.Util;

/**
 * The guide's web module screen ("web", "twitter" and "feedback" module links, and web pages
 * opened from an external-app module). The page is given by the "dataSource" extra and shown by
 * a WebFragment, which gets this activity's extras as its arguments.
 */
public class WebActivity extends SingleFragmentModuleActivity {

    @Override
    protected Fragment makeFragment() {
        WebFragment webFragment = new WebFragment();
        Util.transferExtras(this, webFragment);
        return webFragment;
    }
}
