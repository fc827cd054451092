package com.sydato.android.controller;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the session screen to the FragmentResolver.
 */
public class EventProvider implements FragmentResolver.FragmentProvider {
}
