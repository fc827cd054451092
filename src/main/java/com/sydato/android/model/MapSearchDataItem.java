package com.sydato.android.model;

import java.util.List;

/**
 * One entry offered by the map's search field (a place or category matching the typed text): its
 * name, shown in the suggestions, and the map regions it is found at.
 */
public class MapSearchDataItem {

    private final String title;
    private final List<Long> regionIds;

    public MapSearchDataItem(String title, List<Long> regionIds) {
        this.title = title;
        this.regionIds = regionIds;
    }

    public String getTitle() {
        return title;
    }

    public List<Long> getRegionIds() {
        return regionIds;
    }

    @Override
    public String toString() {
        return title;
    }
}
