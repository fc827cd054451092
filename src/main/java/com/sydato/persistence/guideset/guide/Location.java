package com.sydato.persistence.guideset.guide;

import com.sydato.persistence.guide.Venue;

/**
 * The guide's venue as its summary gives it: the venue with its name and the zoom level its maps
 * open at (0 when the guide sets none).
 */
public class Location extends Venue {
    public final String name;
    public final double latitude;
    public final double longitude;
    public final int zoom;

    public Location(String name, double latitude, double longitude, String address, String city, String state, int zoom) {
        super(latitude, longitude, address, city, state);
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
    }
}
