package com.sydato.persistence.guide;

import com.sydato.models.ImageSet;
import com.sydato.models.Subspace;

import java.util.Date;

/**
 * What screens show about a guide that may not be downloaded yet (download details, access
 * checks), whatever the guide came from.
 */
public interface GuideDetails {
    Long getId();

    String getName();

    ImageSet getCover();

    ImageSet getIcon();

    ImageSet getIconRaw();

    boolean isInviteOnly();

    boolean isLoginRequired();

    boolean isPreview();

    String getDescriptionHtml();

    Date getStartDate();

    Date getEndDate();

    Venue getVenue();

    Long getOwnerId();

    String getProductIdentifier();

    /**
     * The space the guide is shown in.
     */
    Subspace getSpace();
}
