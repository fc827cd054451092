/*
 * Plain holder of one row: a string id, an Integer sort index and two Long timestamps. It has
 * empty, id-only and full constructors and a getter and setter per field; no method validates or
 * orders anything.
 */
package com.sydato.persistence;
/**
 * The position of a to-do item in its list, keyed by the item id.
 */
public class TodoItemRank {
    private String id;
    /**
     * Boxed, so it is null when the row is built through the empty or id-only constructor; code
     * that sorts by it must handle null.
     */
    private Integer sortIndex;
    private Long updated;
    private Long received;

    public TodoItemRank() {
    }

    public TodoItemRank(String id) {
        this.id = id;
    }

    public TodoItemRank(String id, Integer sortIndex, Long updated, Long received) {
        this.id = id;
        this.sortIndex = sortIndex;
        this.updated = updated;
        this.received = received;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(Integer sortIndex) {
        this.sortIndex = sortIndex;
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
