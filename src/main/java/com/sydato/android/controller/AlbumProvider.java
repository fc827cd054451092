package com.sydato.android.controller;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the album screen to the FragmentResolver.
 */
public class AlbumProvider implements FragmentResolver.FragmentProvider {
}
