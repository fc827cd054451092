/*
 * Plain holder of one row: a string id, a title and two Long timestamps. It has a no-argument
 * constructor, an id-only constructor and a full constructor, plus a getter and setter for each
 * field; nothing is checked or derived.
 */
package com.sydato.persistence;
/**
 * The text of a to-do item, keyed by the item id.
 */
public class TodoItemContent {
    private String id;
    private String title;
    private Long updated;
    private Long received;

    public TodoItemContent() {
    }

    /**
     * Only the id is set here; title, updated and received stay null until their setters are
     * called.
     */
    public TodoItemContent(String id) {
        this.id = id;
    }

    public TodoItemContent(String id, String title, Long updated, Long received) {
        this.id = id;
        this.title = title;
        this.updated = updated;
        this.received = received;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
