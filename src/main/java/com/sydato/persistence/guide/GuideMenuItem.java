/*
 * Holds one menu entry (id, name, purpose, url, rank) as nullable fields with plain getters and
 * setters. GuideMenuItemDao reads and writes these fields column by column in that same order.
 */
package com.sydato.persistence.guide;

/**
 * An item of a guide's menu: a named link to a module, identified by its purpose.
 */
public class GuideMenuItem {

    private Long id;
    private String name;
    private String purpose;
    private String url;
    private Integer rank;

    public GuideMenuItem() {
    }

    /**
     * Argument order matches the table's column order, which GuideMenuItemDao.readEntity relies on
     * when it passes cursor values by position.
     */
    public GuideMenuItem(Long id, String name, String purpose, String url, Integer rank) {
        this.id = id;
        this.name = name;
        this.purpose = purpose;
        this.url = url;
        this.rank = rank;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }
}
