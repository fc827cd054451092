/*
 * Each call builds a new NotesFragment for the FragmentResolver and gives it the caller's extras
 * as its arguments.
 */
package com.sydato.android.controller;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.android.feature.notes.note_list.NotesFragment;
import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the notes screen to the FragmentResolver.
 */
public class NotesProvider implements FragmentResolver.FragmentProvider {

    @Override
    public Fragment makeFragment(Bundle extras) {
        Fragment fragment = new NotesFragment();
        // Each call returns a fresh fragment, so no instance is shared between screens.
        fragment.setArguments(extras);
        return fragment;
    }
}
