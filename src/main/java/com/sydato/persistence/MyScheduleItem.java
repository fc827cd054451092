/*
 * A plain holder for one schedule entry row, with no logic of its own. Every field is boxed, so
 * null means the value is absent, and callers must check for null before unboxing.
 */
package com.sydato.persistence;
/**
 * A session on the user's schedule (sync table): prior is the reminder in minutes before start, received the sync version.
 */
public class MyScheduleItem {
    private Long id;
    /**
     * guideId is an Integer while scheduleId is a Long, so the two ids are not interchangeable.
     */
    private Integer guideId;
    private Long scheduleId;
    private Integer prior;
    private Integer status;
    /**
     * Has three states: true, false, or null when never set.
     */
    private Boolean hidden;
    /**
     * updated and received are both Long values kept side by side; this class computes neither
     * from the other.
     */
    private Long updated;
    private Long received;

    public MyScheduleItem() {
    }

    public MyScheduleItem(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field order, from id through received.
     */
    public MyScheduleItem(Long id, Integer guideId, Long scheduleId, Integer prior, Integer status, Boolean hidden, Long updated, Long received) {
        this.id = id;
        this.guideId = guideId;
        this.scheduleId = scheduleId;
        this.prior = prior;
        this.status = status;
        this.hidden = hidden;
        this.updated = updated;
        this.received = received;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public Integer getPrior() {
        return prior;
    }

    public void setPrior(Integer prior) {
        this.prior = prior;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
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
}
