package com.sydato.android.controller;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the Google Maps screen to the FragmentResolver.
 */
public class GoogleMapsProvider implements FragmentResolver.FragmentProvider {
}
