package com.sydato.persistence.guide;

/**
 * A place of the guide (a room, a booth, an address) that sessions and list items point at. The
 * coordinates are null for places without a position; mapRef names the map the place is drawn on.
 */
public class GuideLocation implements java.io.Serializable {
    private Long id;
    private String name;
    private Double latitude;
    private Double longitude;
    private String mapRef;

    public GuideLocation() {
    }

    public GuideLocation(Long id) {
        this.id = id;
    }

    public GuideLocation(Long id, String name, Double latitude, Double longitude, String mapRef) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mapRef = mapRef;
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

    public String getMapRef() {
        return mapRef;
    }

    public void setMapRef(String mapRef) {
        this.mapRef = mapRef;
    }
}
