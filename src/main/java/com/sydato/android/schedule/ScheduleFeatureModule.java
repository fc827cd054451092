/*
 * Supplies the schedule feature, with ScheduleActivity as its provider class. Its provider builds
 * a ScheduleContainerFragment from the given extras, just as ScheduleActivity.makeFragment does
 * from its intent extras.
 */
package com.sydato.android.schedule;

import androidx.fragment.app.Fragment;

import com.sydato.android.schedule.fragment.ScheduleContainerFragment;
import com.sydato.module_common.FeatureModule;
import com.sydato.util.router.FragmentResolver;

/**
 * The schedule feature: its screen is opened through {@link ScheduleActivity}.
 */
public class ScheduleFeatureModule implements FeatureModule {

    @Override
    public Class<?> getFragmentProviderClass() {
        return ScheduleActivity.class;
    }

    @Override
    public FragmentResolver.FragmentProvider createFragmentProvider() {
        return extras -> {
            Fragment fragment = new ScheduleContainerFragment();
            fragment.setArguments(extras);
            return fragment;
        };
    }
}
