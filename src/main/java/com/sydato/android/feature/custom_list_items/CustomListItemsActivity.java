package com.sydato.android.feature.custom_list_items;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * A custom list module (points of interest, exhibitors, ...): one CustomListItemsFragment, given
 * this activity's extras as arguments.
 */
@AndroidEntryPoint
public class CustomListItemsActivity extends Hilt_CustomListItemsActivity {

    @Override
    protected Fragment makeFragment() {
        CustomListItemsFragment fragment = new CustomListItemsFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
