package com.sydato.android.admin.ui;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the admin screen to the FragmentResolver.
 */
public class AdminFragmentProvider implements FragmentResolver.FragmentProvider {
}
