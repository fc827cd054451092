/*
 * Holds one row of the tasks table as a plain object with nullable boxed fields, which TaskDao
 * reads and writes; a null field is stored as SQL NULL.
 */
package com.sydato.persistence;
/**
 * A to-do entry of the legacy tasks table, moved into the to-do sync tables by the migration.
 */
public class Task {
    /**
     * Null before insert; TaskDao sets it to the SQLite row id afterwards.
     */
    private Long id;
    private String productIdentifier;
    private Long poiId;
    private String name;
    /**
     * TaskDao stores this as INTEGER 1 or 0, and null stays NULL, so a task can be neither
     * completed nor open.
     */
    private Boolean completed;
    private Long created;

    public Task() {
    }

    public Task(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order that TaskDao.readEntity reads positionally.
     */
    public Task(Long id, String productIdentifier, Long poiId, String name, Boolean completed, Long created) {
        this.id = id;
        this.productIdentifier = productIdentifier;
        this.poiId = poiId;
        this.name = name;
        this.completed = completed;
        this.created = created;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public Long getPoiId() {
        return poiId;
    }

    public void setPoiId(Long poiId) {
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getCompleted() {
        return completed;
    }

    public void setCompleted(Boolean completed) {
        this.completed = completed;
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }
}
