package com.sydato.android.admin.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the admin screen to the FragmentResolver.
 */
public class AdminFragmentProvider implements FragmentResolver.FragmentProvider {

    /** None: the admin screen builds its tools itself, without a fragment. */
    @Override
    public Fragment makeFragment(Bundle extras) {
        return null;
    }
}
