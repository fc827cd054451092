package com.sydato.android.controller;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.android.feature.photos.album.AlbumFragment;
import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the album screen to the FragmentResolver.
 */
public class AlbumProvider implements FragmentResolver.FragmentProvider {

    @Override
    public Fragment makeFragment(Bundle extras) {
        Fragment fragment = new AlbumFragment();
        fragment.setArguments(extras);
        return fragment;
    }
}
