package com.sydato.android.controller;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the map screen to the FragmentResolver.
 */
public class MapProvider implements FragmentResolver.FragmentProvider {
}
