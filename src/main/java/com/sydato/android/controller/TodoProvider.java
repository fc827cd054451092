package com.sydato.android.controller;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.android.feature.todo.TodoFragment;
import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the to-do screen to the FragmentResolver.
 */
public class TodoProvider implements FragmentResolver.FragmentProvider {

    @Override
    public Fragment makeFragment(Bundle extras) {
        Fragment fragment = new TodoFragment();
        fragment.setArguments(extras);
        return fragment;
    }
}
