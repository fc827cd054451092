/*
 * Plain holder for one row of the note table: NoteDao builds it from a cursor and reads it back
 * through the getters when binding statements. Every field is a nullable wrapper, so a NULL column
 * comes back as null instead of 0 or an empty value.
 */
package com.sydato.persistence;

/**
 * A note the user wrote in a guide: on the guide itself (NoteType CUSTOM, no object), a session (EVENT) or a list item (POI), with its title and text.
 */
public class Note {
    /**
     * Null until the row is inserted; NoteDao then sets it from the new row id.
     */
    private Long id;
    private Long guideId;
    private Integer noteType;
    private Long objectId;
    private String title;
    private String text;
    private Long updated;

    public Note() {
    }

    /**
     * Only the id; the other fields stay null until set.
     */
    public Note(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order NoteDao.readEntity passes, id first and updated
     * last.
     */
    public Note(Long id, Long guideId, Integer noteType, Long objectId, String title, String text, Long updated) {
        this.id = id;
        this.guideId = guideId;
        this.noteType = noteType;
        this.objectId = objectId;
        this.title = title;
        this.text = text;
        this.updated = updated;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGuideId() {
        return guideId;
    }

    public void setGuideId(Long guideId) {
        this.guideId = guideId;
    }

    public Integer getNoteType() {
        return noteType;
    }

    public void setNoteType(Integer noteType) {
        this.noteType = noteType;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Long getUpdated() {
        return updated;
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }
}
