/*
 * Holds one row of the venue table as a plain bean. Its DAO fills it through the eight-argument
 * constructor when reading a row and through the setters when refreshing one, and reads it back
 * through the getters when binding an insert or update. Every field is a boxed type, so a NULL
 * column stays null rather than becoming 0 or 0.0.
 */
package com.sydato.persistence.guide;

/**
 * Where the guide's event takes place (one row): its name, postal address, coordinates and the zoom its maps open at (0: unset).
 */
public class GuideVenue {
    /**
     * Row key; null until the first insert, when the DAO sets it to the new row id.
     */
    private Long id;
    private String name;
    private String address;
    private String city;
    private String state;
    private Double latitude;
    private Double longitude;
    /**
     * Boxed so an unset zoom can be told apart from a stored one; the guide summary's venue reader
     * turns null into 0.
     */
    private Integer zoom;

    public GuideVenue() {
    }

    public GuideVenue(Long id) {
        this.id = id;
    }

    public GuideVenue(Long id, String name, String address, String city, String state, Double latitude, Double longitude, Integer zoom) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.city = city;
        this.state = state;
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getZoom() {
        return zoom;
    }

    public void setZoom(Integer zoom) {
        this.zoom = zoom;
    }
}
