/*
 * Plain holder of a list row: a string id, an Integer guide id and two Long timestamps. It can be
 * built empty, from the id alone, or from all four values, and has a getter and setter for each;
 * nothing is checked.
 */
package com.sydato.persistence;
/**
 * A guide's to-do list (sync table); the id is a GUID.
 */
public class TodoList {
    private String id;
    /**
     * Boxed Integer, so it stays null until set when the empty or id-only constructor is used.
     */
    private Integer guideId;
    private Long created;
    private Long received;

    public TodoList() {
    }

    public TodoList(String id) {
        this.id = id;
    }

    public TodoList(String id, Integer guideId, Long created, Long received) {
        this.id = id;
        this.guideId = guideId;
        this.created = created;
        this.received = received;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public Long getReceived() {
        return received;
    }

    public void setReceived(Long received) {
        this.received = received;
    }
}
