package com.sydato.persistence.home;

/**
 * Converts between the stored HomeGuide venue and the persistence layer's venue.
 */
public class VenueFactory {

    /**
     * Null when the guide has no location.
     */
    public static Venue fromLocation(com.sydato.persistence.guide.Venue location) {
        if (location == null) {
            return null;
        }
        return new Venue(location.getLatitude(), location.getLongitude(),
                new Venue.Address(location.getAddress(), location.getCity(), location.getState()));
    }

    /**
     * Null when the HomeGuide has no venue; a venue without address gives null address fields.
     */
    public static com.sydato.persistence.guide.Venue toUtilVenue(Venue venue) {
        if (venue == null) {
            return null;
        }
        Venue.Address address = venue.getAddress();
        return new com.sydato.persistence.guide.Venue(venue.getLatitude(), venue.getLongitude(),
                address == null ? null : address.getAddress(),
                address == null ? null : address.getCity(),
                address == null ? null : address.getState());
    }
}
