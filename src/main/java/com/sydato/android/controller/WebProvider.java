package com.sydato.android.controller;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.android.app.fragment.WebFragment;
import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the web page screen to the FragmentResolver.
 */
public class WebProvider implements FragmentResolver.FragmentProvider {

    @Override
    public Fragment makeFragment(Bundle extras) {
        Fragment fragment = new WebFragment();
        fragment.setArguments(extras);
        return fragment;
    }
}
