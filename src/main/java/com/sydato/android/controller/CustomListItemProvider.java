package com.sydato.android.controller;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the custom list item screen to the FragmentResolver.
 */
public class CustomListItemProvider implements FragmentResolver.FragmentProvider {
}
