package com.sydato.android.controller;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.android.app.fragment.GoogleMapsFragment;
import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the Google Maps screen to the FragmentResolver.
 */
public class GoogleMapsProvider implements FragmentResolver.FragmentProvider {

    @Override
    public Fragment makeFragment(Bundle extras) {
        Fragment fragment = new GoogleMapsFragment();
        fragment.setArguments(extras);
        return fragment;
    }
}
