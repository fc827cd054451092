package com.sydato.android.schedule;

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
        return new FragmentResolver.FragmentProvider() {
        };
    }
}
