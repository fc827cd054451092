/*
 * Hosts a GoogleMapsFragment that receives this activity's extras, and titles the action bar while
 * the fragment is created.
 */
package com.sydato.android.app.activity;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.sydato.android.app.fragment.GoogleMapsFragment;
import com.sydato.module_common.activity.SingleFragmentModuleActivity;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuideMenuItemDao;
import com.sydato.util.Util;

public class GoogleMapsActivity extends SingleFragmentModuleActivity {

    private String getModuleName() {
        // Looks for the single menu item whose purpose is "Google Maps" and uses its name.
        GuideMenuItem menuItem = guide.getDatabase(this).getSession().getGuideMenuItemDao()
                .queryBuilder()
                .where(GuideMenuItemDao.Properties.Purpose.eq("Google Maps"))
                .unique();

        // With no such item, the title falls back to the "title" extra, which may itself be null.
        return menuItem == null ? getIntent().getStringExtra("title") : menuItem.getName();
    }

    @Override
    protected Fragment makeFragment() {
        GoogleMapsFragment f = new GoogleMapsFragment();
        Util.transferExtras(this, f);

        ActionBar actionBar = getSupportActionBar();
        // The title is shown explicitly so the module name appears in the bar.
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(getModuleName());

        return f;
    }
}
