package com.sydato.android.controller;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the RSS screen to the FragmentResolver.
 */
public class RssProvider implements FragmentResolver.FragmentProvider {
}
