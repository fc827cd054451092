package com.sydato.android.controller;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the to-do screen to the FragmentResolver.
 */
public class TodoProvider implements FragmentResolver.FragmentProvider {
}
