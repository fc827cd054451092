/*
 * Carries one invitation row: which meeting it belongs to, which guest is invited, a copy of that
 * guest's name, avatar URL, company and position for display, and the guest's answer. All fields
 * are boxed types or strings, so any of them may be null. The getters return exactly what was last
 * set or read from the database.
 */
package com.sydato.persistence;

/**
 * A guest's invitation to an ad hoc meeting, with the guest's profile as shown on the meeting and
 * the guest's answer (status).
 */
public class MeetingInvitation {
    private Long id;
    /**
     * The number of the meeting this invitation belongs to; it is held as an Integer and stored in
     * an INTEGER column.
     */
    private Integer meetingId;
    /**
     * The guest is identified twice, with guestId as a number and guestIdLegacy as a string. Both
     * are stored, and neither is derived from the other here.
     */
    private Integer guestId;
    private String guestIdLegacy;
    private String guestFirstName;
    private String guestLastName;
    private String guestAvatarUrl;
    private String guestCompany;
    private String guestPosition;
    /**
     * The status is free-form text, not an enum, so any value read from storage is kept as it is.
     */
    private String status;

    public MeetingInvitation() {
    }

    /**
     * Sets only the key; every other field stays null.
     */
    public MeetingInvitation(Long id) {
        this.id = id;
    }

    /**
     * The argument order is the table's column order, which the DAO relies on when it builds an
     * entity from a cursor.
     */
    public MeetingInvitation(Long id, Integer meetingId, Integer guestId, String guestIdLegacy, String guestFirstName, String guestLastName, String guestAvatarUrl, String guestCompany, String guestPosition, String status) {
        this.id = id;
        this.meetingId = meetingId;
        this.guestId = guestId;
        this.guestIdLegacy = guestIdLegacy;
        this.guestFirstName = guestFirstName;
        this.guestLastName = guestLastName;
        this.guestAvatarUrl = guestAvatarUrl;
        this.guestCompany = guestCompany;
        this.guestPosition = guestPosition;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(Integer meetingId) {
        this.meetingId = meetingId;
    }

    public Integer getGuestId() {
        return guestId;
    }

    public void setGuestId(Integer guestId) {
        this.guestId = guestId;
    }

    public String getGuestIdLegacy() {
        return guestIdLegacy;
    }

    public void setGuestIdLegacy(String guestIdLegacy) {
        this.guestIdLegacy = guestIdLegacy;
    }

    public String getGuestFirstName() {
        return guestFirstName;
    }

    public void setGuestFirstName(String guestFirstName) {
        this.guestFirstName = guestFirstName;
    }

    public String getGuestLastName() {
        return guestLastName;
    }

    public void setGuestLastName(String guestLastName) {
        this.guestLastName = guestLastName;
    }

    public String getGuestAvatarUrl() {
        return guestAvatarUrl;
    }

    public void setGuestAvatarUrl(String guestAvatarUrl) {
        this.guestAvatarUrl = guestAvatarUrl;
    }

    public String getGuestCompany() {
        return guestCompany;
    }

    public void setGuestCompany(String guestCompany) {
        this.guestCompany = guestCompany;
    }

    public String getGuestPosition() {
        return guestPosition;
    }

    public void setGuestPosition(String guestPosition) {
        this.guestPosition = guestPosition;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
