package com.sydato.android.app.activity;

import android.os.Bundle;

import com.sydato.android.databinding.SearchresultsBinding;
import com.sydato.module_common.activity.ObservableActivity;

/**
 * Search inside a guide: the search bar over the sectioned result list of the searchresults layout.
 * A guide screen for session tracking (GuideTrackingProcessor).
 */
public class SearchableActivity extends ObservableActivity {

    private SearchresultsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchresultsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Until a query runs, the list shows its empty view.
        binding.list.setEmptyView(binding.empty);
    }
}
