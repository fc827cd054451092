package com.sydato.module_common;

import com.sydato.util.router.FragmentResolver;

/**
 * A feature that brings its own screen: the activity class it is opened through and the provider
 * of that screen's content, registered together with the FragmentResolver at app start.
 */
public interface FeatureModule {

    Class<?> getFragmentProviderClass();

    FragmentResolver.FragmentProvider createFragmentProvider();
}
