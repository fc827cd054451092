package com.sydato.android.controller;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the RSS screen to the FragmentResolver.
 */
public class RssProvider implements FragmentResolver.FragmentProvider {

    /** None: the RSS screen builds its list itself, without a fragment. */
    @Override
    public Fragment makeFragment(Bundle extras) {
        return null;
    }
}
