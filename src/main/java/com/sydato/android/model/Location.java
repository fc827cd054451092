/*
 * A plain mutable holder: every field has a getter and a setter, nothing is checked or derived,
 * and a new instance has null strings and 0.0 coordinates.
 */
package com.sydato.android.model;

/**
 * A place with its name, postal address and coordinates (e.g. an ad hoc meeting's location, as a
 * map marker shows it). Coordinates default to 0 when unknown.
 */
public class Location {
    private String name;
    /**
     * The one-line address is kept apart from the street, city, zipcode, state and country fields;
     * setting one does not change the others.
     */
    private String address;
    private String street;
    private String city;
    private String zipcode;
    private String state;
    private String country;
    /**
     * Primitive doubles, so an unset coordinate reads as 0.0, never null.
     */
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
