package com.sydato.android.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A point to show on a map.
 */
public class MapLocation {

    private final LatLng latLng;

    public MapLocation(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
