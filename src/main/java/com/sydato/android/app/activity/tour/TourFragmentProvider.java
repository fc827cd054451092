package com.sydato.android.app.activity.tour;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the tour screen to the FragmentResolver.
 */
public class TourFragmentProvider implements FragmentResolver.FragmentProvider {
}
