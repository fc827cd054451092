/*
 * Pairs a place-of-interest id with a category id under its own id. A place in several categories
 * therefore takes several of these objects.
 */
package com.sydato.persistence.guide;

/**
 * Links a place of interest to one custom list (category) it belongs to.
 */
public class GuidePoiCategoryLookup {
    private Long id;
    private Long poiId;
    private Long poiCategoryId;

    public GuidePoiCategoryLookup() {
    }

    public GuidePoiCategoryLookup(Long id) {
        this.id = id;
    }

    /**
     * Order id, poiId, poiCategoryId matches the cursor columns GuidePoiCategoryLookupDao reads.
     */
    public GuidePoiCategoryLookup(Long id, Long poiId, Long poiCategoryId) {
        this.id = id;
        this.poiId = poiId;
        this.poiCategoryId = poiCategoryId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPoiId() {
        return poiId;
    }

    public void setPoiId(Long poiId) {
        this.poiId = poiId;
    }

    public Long getPoiCategoryId() {
        return poiCategoryId;
    }

    public void setPoiCategoryId(Long poiCategoryId) {
        this.poiCategoryId = poiCategoryId;
    }
}
