package com.sydato.android.controller;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the notes screen to the FragmentResolver.
 */
public class NotesProvider implements FragmentResolver.FragmentProvider {
}
