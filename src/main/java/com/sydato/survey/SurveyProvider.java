package com.sydato.survey;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the survey screen to the FragmentResolver.
 */
public class SurveyProvider implements FragmentResolver.FragmentProvider {

    @Override
    public Fragment makeFragment(Bundle extras) {
        Fragment fragment = new SurveyFragment();
        fragment.setArguments(extras);
        return fragment;
    }
}
