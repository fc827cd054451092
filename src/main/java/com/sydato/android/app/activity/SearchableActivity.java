package com.sydato.android.app.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity;
import com.sydato.android.databinding.SearchresultsBinding;
import com.sydato.android.model.Event;
import com.sydato.android.model.GBObject;
import com.sydato.android.persistence.GBSearchAdapter;
import com.sydato.android.schedule.details.SessionActivity;
import com.sydato.persistence.guideset.GuideSet;

/**
 * Search inside a guide: the search bar over the sectioned result list of the searchresults layout.
 * The guide comes from the "prodIdent" extra (see {@link ModularActivity}); a search intent's query
 * (or one typed in the bar) runs through {@link GBSearchAdapter} over the guide database and the
 * guide's online content, and its results fill the list; a tapped result opens what it names.
 * A guide screen for session tracking (GuideTrackingProcessor).
 */
public class SearchableActivity extends ModularActivity {

    private SearchresultsBinding binding;
    private GBSearchAdapter searchAdapter;

    /** Receives each finished search on the main thread and shows its results. */
    private final Handler resultHandler = new Handler(Looper.getMainLooper(), message -> {
        binding.list.setAdapter(searchAdapter.newSearchAdapter);
        return true;
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchresultsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Until a query runs, the list shows its empty view.
        binding.list.setEmptyView(binding.empty);
        if (mGuideSummary == null) {
            finish();
            return;
        }

        GBSearchAdapter.setGuide(mGuideSummary);
        String productIdentifier = mGuideSummary.productIdentifier;
        searchAdapter = new GBSearchAdapter(this, getIntent().getExtras(), productIdentifier,
                openGuidebookDBAdapter(productIdentifier), binding.searchContainer);
        binding.list.setOnItemClickListener((parent, view, position, id) -> open((GBObject) parent.getItemAtPosition(position)));
        binding.searchBar.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getAction() != KeyEvent.ACTION_DOWN)) {
                return false;
            }
            search(String.valueOf(binding.searchBar.getText()));
            return true;
        });
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (searchAdapter != null) {
            handleIntent(intent);
        }
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            binding.searchBar.setText(query);
            search(query);
        }
    }

    private void search(String query) {
        searchAdapter.doMySearch(query, resultHandler, false);
    }

    /**
     * Opens what a result names: a session's details, a custom list item's details, or the link of
     * the guide's online content (listed under "pdffile" with its link as location).
     */
    private void open(GBObject result) {
        int guideId = GuideSet.get().get(mGuideSummary.productIdentifier).getGuideId();
        if (result instanceof Event) {
            startActivity(SessionActivity.getIntent(this, guideId, Long.parseLong(result.idString)));
        } else if ("pdffile".equals(result.catTrack)) {
            WebViewActivity.open(this, result.location, result.name);
        } else {
            startActivity(CustomListItemActivity.getIntent(this, guideId, Long.parseLong(result.idString), result.catTrack));
        }
    }
}
