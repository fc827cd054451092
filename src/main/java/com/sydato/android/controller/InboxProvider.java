package com.sydato.android.controller;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.android.feature.inbox.view.InboxFragment;
import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the inbox screen to the FragmentResolver.
 */
public class InboxProvider implements FragmentResolver.FragmentProvider {

    @Override
    public Fragment makeFragment(Bundle extras) {
        Fragment fragment = new InboxFragment();
        fragment.setArguments(extras);
        return fragment;
    }
}
