package com.sydato.android.controller;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.android.app.activity.guide.details.poi.GeneralInfoFragment;
import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the general info screen to the FragmentResolver.
 */
public class GeneralInfoProvider implements FragmentResolver.FragmentProvider {

    @Override
    public Fragment makeFragment(Bundle extras) {
        Fragment fragment = new GeneralInfoFragment();
        fragment.setArguments(extras);
        return fragment;
    }
}
