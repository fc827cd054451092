/*
 * Hosts a map container fragment that receives this activity's extras, and titles the action bar
 * with the maps module's name.
 */
package com.sydato.android.app.activity;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.sydato.android.app.fragment.MapContainerFragment;
import com.sydato.module_common.activity.SingleFragmentModuleActivity;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuideMenuItemDao;
import com.sydato.ui.util.ActionBarUtil;
import com.sydato.util.Util;

public class MapActivity extends SingleFragmentModuleActivity {

    private String getModuleName() {

        // Looks up the menu item whose purpose is Maps; if none exists, the title comes from the
        // launching intent's title extra.
        GuideMenuItem menuItem = guide.getDatabase(this).getSession().getGuideMenuItemDao()
                .queryBuilder()
                .where(GuideMenuItemDao.Properties.Purpose.eq("Maps"))
                .unique();

        if (menuItem == null) {
            return getIntent().getStringExtra("title");
        } else {
            return menuItem.getName();
        }
    }

    @Override
    protected Fragment makeFragment() {
        MapContainerFragment mapContainerFragment = new MapContainerFragment();

        Util.transferExtras(this, mapContainerFragment);

        // Assumes a support action bar exists; a null here would fail with an exception.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(getModuleName());
        ActionBarUtil.setHomeButton(getApplicationContext(), actionBar);

        return mapContainerFragment;
    }
}
