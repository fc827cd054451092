package com.sydato.persistence;
/**
 * An item of a to-do list pointing at guide content (contentType/contentId); the id is a GUID.
 */
public class TodoItem {
    private String id;
    /**
     * A plain string reference to a to-do list; the table declares no foreign key for it.
     */
    private String todoListId;
    private String contentType;
    private Long contentId;
    /**
     * Stored as INTEGER 1 or 0, or as NULL when null.
     */
    private Boolean completed;
    private Long created;
    private Long received;

    public TodoItem() {
    }

    public TodoItem(String id) {
        this.id = id;
    }

    public TodoItem(String id, String todoListId, String contentType, Long contentId, Boolean completed, Long created, Long received) {
        this.id = id;
        this.todoListId = todoListId;
        this.contentType = contentType;
        this.contentId = contentId;
        this.completed = completed;
        this.created = created;
        this.received = received;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTodoListId() {
        return todoListId;
    }

    public void setTodoListId(String todoListId) {
        this.todoListId = todoListId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Long getContentId() {
        return contentId;
    }

    public void setContentId(Long contentId) {
        this.contentId = contentId;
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

    public Long getReceived() {
        return received;
    }

    public void setReceived(Long received) {
        this.received = received;
    }
}
