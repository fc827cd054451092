/*
 * Creates the session container fragment for the FragmentResolver, passing on the given extras.
 */
package com.sydato.android.controller;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.android.app.activity.guide.details.session.SessionContainerFragment;
import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the session screen to the FragmentResolver.
 */
public class EventProvider implements FragmentResolver.FragmentProvider {

    @Override
    public Fragment makeFragment(Bundle extras) {
        Fragment fragment = new SessionContainerFragment();
        // Extras set as arguments are restored with the fragment when it is recreated, and every
        // call builds a new fragment.
        fragment.setArguments(extras);
        return fragment;
    }
}
