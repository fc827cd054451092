package com.sydato.persistence.guide;

/**
 * Where a guide's event takes place, as the persistence layer passes it around: coordinates and
 * postal address.
 */
public class Venue {
    private final double latitude;
    private final double longitude;
    private final String address;
    private final String city;
    private final String state;

    public Venue(double latitude, double longitude, String address, String city, String state) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.city = city;
        this.state = state;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }
}
