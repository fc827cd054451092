package com.sydato.android.model;

/**
 * A point of interest as listed in search results.
 */
public class POI extends GBObject {

    public POI(String name, String snippet, String id, String catTrack, String location, String label) {
        this.type = "poi";
        this.name = name;
        this.snippet = snippet;
        this.idString = id;
        this.catTrack = catTrack;
        this.location = location;
        this.label = label;
    }
}
