package com.sydato.android.app.fragment;

import com.sydato.module_common.fragment.ModuleFragment;

/**
 * Content of the guide's Google Maps module screen (GoogleMapsActivity), given that activity's
 * extras as arguments.
 */
public class GoogleMapsFragment extends ModuleFragment {
}
