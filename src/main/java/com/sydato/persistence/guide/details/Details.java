package com.sydato.persistence.guide.details;

/**
 * Guide content that a details screen can show (sessions, places, ...). getType tells which kind it is.
 */
public interface Details {
    int getType();

    String getLabel();

    Long getId();

    Integer getGuideId();

    String getImportId();

    String getName();

    String getDescription();

    String getImageString();

    Boolean getAllowRating();

    Boolean getAllowAdd();

    Boolean getDeleted();

    String getLastUpdatedString();

    String getLocationString();

    String getLinkString();

    String getQuickInfo();
}
