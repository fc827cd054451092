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

    /**
     * The postal address on one line: address, city and state, skipping empty parts, joined by ", ".
     */
    public String formattedAddress() {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{address, city, state}) {
            if (part != null && !part.trim().isEmpty()) {
                if (text.length() > 0) {
                    text.append(", ");
                }
                text.append(part.trim());
            }
        }
        return text.toString();
    }
}
