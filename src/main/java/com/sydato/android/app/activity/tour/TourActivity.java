package com.sydato.android.app.activity.tour;

import com.sydato.module_common.activity.ModuleActivity;

/**
 * The guide's tour module screen ("tour" module links). Its content comes from the provider
 * registered for this class in FragmentResolver (TourFragmentProvider).
 */
public class TourActivity extends ModuleActivity {
}
