package com.sydato.android.controller;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the attendees screen to the FragmentResolver.
 */
public class AttendeesProvider implements FragmentResolver.FragmentProvider {
}
