package com.sydato.android.app.fragment;

import com.sydato.module_common.fragment.ModuleFragment;

/**
 * Content of the guide's map module screen (MapActivity), given that activity's extras as
 * arguments.
 */
public class MapContainerFragment extends ModuleFragment {
}
