/*
 * Holds one row of the adhoc_schedule_item table in plain fields with a getter and setter each,
 * which AdHocScheduleItemDao binds to and reads from columns by fixed position. The first eighteen
 * column fields can be given in one constructor; the later ones, meetingId through
 * reminderMinutesBefore, and invitations are set only through setters. Every field is a boxed type
 * or an object, so null stands for a column with no value and is stored as NULL.
 */
package com.sydato.persistence;
/**
 * A meeting the user created (ad hoc session), kept in the app database and synced.
 */
public class AdHocScheduleItem {
    /**
     * Row key. It is null until the row is inserted, when
     * AdHocScheduleItemDao.updateKeyAfterInsert writes the assigned row id back here.
     */
    private Long id;
    /**
     * An Integer here, bound as a long and read back with getInt.
     */
    private Integer guideId;
    private String title;
    private String description;
    /**
     * Stored as epoch milliseconds (Date.getTime) in an INTEGER column and read back as a new Date
     * of the same milliseconds; endTime is kept the same way.
     */
    private java.util.Date startTime;
    private java.util.Date endTime;
    /**
     * Stored as 1 for true and 0 for false. A stored value of 2 would also read back as true,
     * since only 0 reads as false.
     */
    private Boolean allDay;
    private String locationName;
    private String locationAddress;
    private String locationStreet;
    private String locationCity;
    private String locationState;
    private String locationZipcode;
    private String locationCountry;
    /**
     * Kept in REAL columns together with locationLon; no range is checked here.
     */
    private Double locationLat;
    private Double locationLon;
    /**
     * Stored as given in an INTEGER column, with no unit conversion; received is kept the same
     * way.
     */
    private Long updated;
    private Long received;
    /**
     * meetingId through reminderMinutesBefore are columns that the long constructor leaves out;
     * the Dao fills them by setter after construction.
     */
    private Integer meetingId;
    private Long builderId;
    private String externalLink;
    private Long ownerId;
    private String ownerLegacyId;
    private String ownerFirstName;
    private String ownerLastName;
    private String ownerAvatarUrl;
    private String ownerCompany;
    private String ownerPosition;
    private Integer reminderMinutesBefore;
    /**
     * The meeting's invitations as the sync carries them (no column of its own): the owner's guests
     * going up, every guest's invitation coming down. Null when the row carries none.
     */
    private java.util.List<MeetingInvitation> invitations;

    /**
     * Every field starts null; a field is set only through its setter.
     */
    public AdHocScheduleItem() {
    }

    /**
     * Only the key is set, and every other field stays null.
     */
    public AdHocScheduleItem(Long id) {
        this.id = id;
    }

    /**
     * Sets the columns from id through received in ordinal order. The later column fields and
     * invitations stay null, and AdHocScheduleItemDao.readEntity sets the column ones right after
     * this call.
     */
    public AdHocScheduleItem(Long id, Integer guideId, String title, String description, java.util.Date startTime, java.util.Date endTime, Boolean allDay, String locationName, String locationAddress, String locationStreet, String locationCity, String locationState, String locationZipcode, String locationCountry, Double locationLat, Double locationLon, Long updated, Long received) {
        this.id = id;
        this.guideId = guideId;
        this.title = title;
        this.description = description;
        this.startTime = startTime;
        this.endTime = endTime;
        this.allDay = allDay;
        this.locationName = locationName;
        this.locationAddress = locationAddress;
        this.locationStreet = locationStreet;
        this.locationCity = locationCity;
        this.locationState = locationState;
        this.locationZipcode = locationZipcode;
        this.locationCountry = locationCountry;
        this.locationLat = locationLat;
        this.locationLon = locationLon;
        this.updated = updated;
        this.received = received;
    }

    public Long getId() {
        return id;
    }

    /**
     * AdHocScheduleItemDao calls this after an insert with the new row id, and again when it reads
     * a row into an existing entity.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored Date instance itself, so changing that object changes this entity's start
     * time; getEndTime behaves the same.
     */
    public java.util.Date getStartTime() {
        return startTime;
    }

    public void setStartTime(java.util.Date startTime) {
        this.startTime = startTime;
    }

    public java.util.Date getEndTime() {
        return endTime;
    }

    public void setEndTime(java.util.Date endTime) {
        this.endTime = endTime;
    }

    /**
     * May be null, which the table keeps apart from false.
     */
    public Boolean getAllDay() {
        return allDay;
    }

    public void setAllDay(Boolean allDay) {
        this.allDay = allDay;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getLocationStreet() {
        return locationStreet;
    }

    public void setLocationStreet(String locationStreet) {
        this.locationStreet = locationStreet;
    }

    public String getLocationCity() {
        return locationCity;
    }

    public void setLocationCity(String locationCity) {
        this.locationCity = locationCity;
    }

    public String getLocationState() {
        return locationState;
    }

    public void setLocationState(String locationState) {
        this.locationState = locationState;
    }

    public String getLocationZipcode() {
        return locationZipcode;
    }

    public void setLocationZipcode(String locationZipcode) {
        this.locationZipcode = locationZipcode;
    }

    public String getLocationCountry() {
        return locationCountry;
    }

    public void setLocationCountry(String locationCountry) {
        this.locationCountry = locationCountry;
    }

    public Double getLocationLat() {
        return locationLat;
    }

    public void setLocationLat(Double locationLat) {
        this.locationLat = locationLat;
    }

    public Double getLocationLon() {
        return locationLon;
    }

    public void setLocationLon(Double locationLon) {
        this.locationLon = locationLon;
    }

    public Long getUpdated() {
        return updated;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    public Long getReceived() {
        return received;
    }

    public void setReceived(Long received) {
        this.received = received;
    }

    public Integer getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(Integer meetingId) {
        this.meetingId = meetingId;
    }

    public Long getBuilderId() {
        return builderId;
    }

    public void setBuilderId(Long builderId) {
        this.builderId = builderId;
    }

    public String getExternalLink() {
        return externalLink;
    }

    public void setExternalLink(String externalLink) {
        this.externalLink = externalLink;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerLegacyId() {
        return ownerLegacyId;
    }

    public void setOwnerLegacyId(String ownerLegacyId) {
        this.ownerLegacyId = ownerLegacyId;
    }

    public String getOwnerFirstName() {
        return ownerFirstName;
    }

    public void setOwnerFirstName(String ownerFirstName) {
        this.ownerFirstName = ownerFirstName;
    }

    public String getOwnerLastName() {
        return ownerLastName;
    }

    public void setOwnerLastName(String ownerLastName) {
        this.ownerLastName = ownerLastName;
    }

    public String getOwnerAvatarUrl() {
        return ownerAvatarUrl;
    }

    public void setOwnerAvatarUrl(String ownerAvatarUrl) {
        this.ownerAvatarUrl = ownerAvatarUrl;
    }

    public String getOwnerCompany() {
        return ownerCompany;
    }

    public void setOwnerCompany(String ownerCompany) {
        this.ownerCompany = ownerCompany;
    }

    public String getOwnerPosition() {
        return ownerPosition;
    }

    public void setOwnerPosition(String ownerPosition) {
        this.ownerPosition = ownerPosition;
    }

    public Integer getReminderMinutesBefore() {
        return reminderMinutesBefore;
    }

    public void setReminderMinutesBefore(Integer reminderMinutesBefore) {
        this.reminderMinutesBefore = reminderMinutesBefore;
    }

    /**
     * Returns the list exactly as it was set. No column holds it, so an entity the Dao has just
     * built from a row has null here until setInvitations is called.
     */
    public java.util.List<MeetingInvitation> getInvitations() {
        return invitations;
    }

    public void setInvitations(java.util.List<MeetingInvitation> invitations) {
        this.invitations = invitations;
    }
}
