/*
 * Holds one row of guidebook_location_metadata, filled and read by GuideLocationMetadataDao, which
 * ties an object to a location.
 */
package com.sydato.persistence.guide;

/**
 * What is at a location: one session (object type "event") or list item ("poi") per row.
 */
public class GuideLocationMetadata {
    private Long id;
    /**
     * Id of the GuideLocation the row belongs to, stored in location_id without a foreign-key
     * constraint.
     */
    private Long locationId;
    private String objectType;
    /**
     * Names the object together with objectType; the id alone does not say which table it refers
     * to.
     */
    private Long objectId;

    public GuideLocationMetadata() {
    }

    public GuideLocationMetadata(Long id) {
        this.id = id;
    }

    public GuideLocationMetadata(Long id, Long locationId, String objectType, Long objectId) {
        this.id = id;
        this.locationId = locationId;
        this.objectType = objectType;
        this.objectId = objectId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }
}
