package com.sydato.android.controller;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the custom list screen to the FragmentResolver.
 */
public class CustomListItemsProvider implements FragmentResolver.FragmentProvider {
}
