package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.persistence.GuideDatabase;

/**
 * The guide map's search field: as the user types it offers the places and categories found on
 * the map it is set to (setMapId before setDatabase).
 */
public class MapSearchView extends BaseMapSearchView<MapSearchResultsView> {

    private long mapId;

    public MapSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapSearchView(Context context) {
        super(context);
    }

    public void setMapId(long mapId) {
        this.mapId = mapId;
    }

    @Override
    public void setDatabase(GuideDatabase db) {
        searchResultsView = new MapSearchResultsView(db, getContext(), mapId);
        searchResultsView.attach(this);
    }

    /** The suggestion at this position of the shown list. */
    public com.sydato.android.model.MapSearchDataItem getSuggestion(int position) {
        return searchResultsView.multipleChoiceView.getChoice(position);
    }
}
