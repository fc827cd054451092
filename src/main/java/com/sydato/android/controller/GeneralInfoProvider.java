package com.sydato.android.controller;

import com.sydato.util.router.FragmentResolver;

/**
 * Provides the content of the general info screen to the FragmentResolver.
 */
public class GeneralInfoProvider implements FragmentResolver.FragmentProvider {
}
