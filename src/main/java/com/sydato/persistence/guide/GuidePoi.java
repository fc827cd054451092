/*
 * Holds one place of interest as nullable fields. GuidePoiDao reads and writes them through the
 * accessors, and the Details interface exposes them. Locations, links, image and the last-updated
 * value stay raw strings with no parsing here. The three flags are Boolean objects, so each may be
 * true, false or null.
 */
package com.sydato.persistence.guide;

import com.sydato.persistence.guide.details.Details;

/**
 * A place of interest (custom list item) of the guide: its texts, image, links, quick info and contact details.
 */
public class GuidePoi implements Details {
    private Long id;
    /**
     * Integer, while id is a Long; GuidePoiDao stores it in guide_id and reads it back with
     * getInt.
     */
    private Integer guideId;
    private String importId;
    private String name;
    private String description;
    private String label;
    /**
     * Kept in the image column, not a column named after the field.
     */
    private String imageString;
    /**
     * Stored by GuidePoiDao as 1 or 0; null means the column was NULL, not false.
     */
    private Boolean allowRating;
    /**
     * Persisted in the add_to_todolist column.
     */
    private Boolean allowAdd;
    private Boolean deleted;
    /**
     * Text as stored in last_updated; nothing in this class parses it.
     */
    private String lastUpdatedString;
    /**
     * Stored in the locations column, and linkString below in links.
     */
    private String locationString;
    private String linkString;
    private String quickInfo;
    private String meetingURL;
    private String contactEmail;

    public GuidePoi() {
    }

    /**
     * Sets only the key and leaves every other field null.
     */
    public GuidePoi(Long id) {
        this.id = id;
    }

    /**
     * Parameter order follows the guidebook_poi column order. GuidePoiDao.readEntity passes all
     * sixteen values by position, so reordering them here breaks loading.
     */
    public GuidePoi(Long id, Integer guideId, String importId, String name, String description, String label, String imageString, Boolean allowRating, Boolean allowAdd, Boolean deleted, String lastUpdatedString, String locationString, String linkString, String quickInfo, String meetingURL, String contactEmail) {
        this.id = id;
        this.guideId = guideId;
        this.importId = importId;
        this.name = name;
        this.description = description;
        this.label = label;
        this.imageString = imageString;
        this.allowRating = allowRating;
        this.allowAdd = allowAdd;
        this.deleted = deleted;
        this.lastUpdatedString = lastUpdatedString;
        this.locationString = locationString;
        this.linkString = linkString;
        this.quickInfo = quickInfo;
        this.meetingURL = meetingURL;
        this.contactEmail = contactEmail;
    }

    /**
     * Details type 2: a place of interest (1 is a session).
     */
    @Override
    public int getType() {
        return 2;
    }

    @Override
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    @Override
    public String getImportId() {
        return importId;
    }

    public void setImportId(String importId) {
        this.importId = importId;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getImageString() {
        return imageString;
    }

    public void setImageString(String imageString) {
        this.imageString = imageString;
    }

    @Override
    public Boolean getAllowRating() {
        return allowRating;
    }

    public void setAllowRating(Boolean allowRating) {
        this.allowRating = allowRating;
    }

    @Override
    public Boolean getAllowAdd() {
        return allowAdd;
    }

    public void setAllowAdd(Boolean allowAdd) {
        this.allowAdd = allowAdd;
    }

    @Override
    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    @Override
    public String getLastUpdatedString() {
        return lastUpdatedString;
    }

    public void setLastUpdatedString(String lastUpdatedString) {
        this.lastUpdatedString = lastUpdatedString;
    }

    @Override
    public String getLocationString() {
        return locationString;
    }

    public void setLocationString(String locationString) {
        this.locationString = locationString;
    }

    @Override
    public String getLinkString() {
        return linkString;
    }

    public void setLinkString(String linkString) {
        this.linkString = linkString;
    }

    @Override
    public String getQuickInfo() {
        return quickInfo;
    }

    public void setQuickInfo(String quickInfo) {
        this.quickInfo = quickInfo;
    }

    /**
     * Backed by meeting_url, and contactEmail by contact_email: the last two columns GuidePoiDao
     * binds.
     */
    public String getMeetingURL() {
        return meetingURL;
    }

    public void setMeetingURL(String meetingURL) {
        this.meetingURL = meetingURL;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public void setContactEmail(String contactEmail) {
        this.contactEmail = contactEmail;
    }
}
