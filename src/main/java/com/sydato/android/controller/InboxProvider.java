package com.sydato.android.controller;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the inbox screen to the FragmentResolver.
 */
public class InboxProvider implements FragmentResolver.FragmentProvider {
}
