package com.sydato.persistence.guide;

/**
 * One access rule of gated content: the content (type and id) is limited, and the attendee named here (none for no one) may see it.
 */
public class GuideGatedFeature {
    private Long id;
    private String contentType;
    private String contentId;
    private String attendeeId;

    public GuideGatedFeature() {
    }

    public GuideGatedFeature(Long id) {
        this.id = id;
    }

    public GuideGatedFeature(Long id, String contentType, String contentId, String attendeeId) {
        this.id = id;
        this.contentType = contentType;
        this.contentId = contentId;
        this.attendeeId = attendeeId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }
}
