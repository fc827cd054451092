package com.sydato.android.controller;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.android.feature.custom_list_items.CustomListItemsFragment;
import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the custom list screen to the FragmentResolver.
 */
public class CustomListItemsProvider implements FragmentResolver.FragmentProvider {

    @Override
    public Fragment makeFragment(Bundle extras) {
        Fragment fragment = new CustomListItemsFragment();
        fragment.setArguments(extras);
        return fragment;
    }
}
