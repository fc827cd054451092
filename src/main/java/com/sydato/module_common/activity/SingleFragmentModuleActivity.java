package com.sydato.module_common.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.module_common.R;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuideMenuItemDao;
import com.sydato.util.router.UriLauncher;

import java.util.Objects;

/**
 * A module activity that shows one fragment, made by the subclass, filling the window below the
 * action bar, titled with the name of the guide's menu item that opens it.
 */
public abstract class SingleFragmentModuleActivity extends ModuleActivity {

    protected abstract Fragment makeFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        String menuItemName = isFinishing() ? null : menuItemName(this);
        if (menuItemName != null) {
            setTitle(menuItemName);
        }

        // After a recreation the fragment manager restores the fragment itself. A finishing
        // activity (no valid guide) gets none, since module fragments read the guide on attach.
        if (savedInstanceState == null && !isFinishing()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.single_fragment_container, makeFragment())
                    .commit();
        }
    }

    /**
     * The name of the guide's first menu item whose link opens the activity's screen with the extras
     * it was opened with (e.g. the same album), or null: the title of this and other module screens.
     * An extra the menu item's link leaves unset (its space) matches any, as from an app link.
     */
    public static String menuItemName(GuideActivity activity) {
        Bundle extras = activity.getIntent().getExtras();
        for (GuideMenuItem item : activity.guide.getDatabase(activity).getSession().getGuideMenuItemDao().queryBuilder()
                .orderAsc(GuideMenuItemDao.Properties.Rank).list()) {
            Intent opens;
            try {
                opens = UriLauncher.getIntent(item.getUrl(), activity);
            } catch (RuntimeException e) {
                continue; // a link that no launcher opens
            }
            if (opens.getComponent() == null || !opens.getComponent().getClassName().equals(activity.getClass().getName())) {
                continue;
            }
            Bundle wanted = opens.getExtras();
            boolean same = true;
            for (String key : wanted == null ? java.util.Collections.<String>emptySet() : wanted.keySet()) {
                same &= wanted.get(key) == null
                        || extras != null && Objects.equals(String.valueOf(wanted.get(key)), String.valueOf(extras.get(key)));
            }
            if (same) {
                return item.getName();
            }
        }
        return null;
    }
}
