package com.sydato.android.controller;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the web page screen to the FragmentResolver.
 */
public class WebProvider implements FragmentResolver.FragmentProvider {
}
