package com.sydato.android.controller;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.android.app.activity.guide.details.poi.CustomListItemFragment;
import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the custom list item screen to the FragmentResolver.
 */
public class CustomListItemProvider implements FragmentResolver.FragmentProvider {

    @Override
    public Fragment makeFragment(Bundle extras) {
        Fragment fragment = new CustomListItemFragment();
        fragment.setArguments(extras);
        return fragment;
    }
}
