/*
 * Plain holder of a details row: a string id, a name and two Long timestamps. It has empty,
 * id-only and full constructors and a getter and setter per field; no value is checked or derived.
 */
package com.sydato.persistence;
/**
 * The editable details of a to-do list, keyed by the list id.
 */
public class TodoListDetails {
    private String id;
    private String name;
    private Long updated;
    private Long received;

    public TodoListDetails() {
    }

    public TodoListDetails(String id) {
        this.id = id;
    }

    /**
     * Takes the values in field order (id, name, updated, received); any of them may be null,
     * since none is checked.
     */
    public TodoListDetails(String id, String name, Long updated, Long received) {
        this.id = id;
        this.name = name;
        this.updated = updated;
        this.received = received;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
