/*
 * Carries the GuideDetails of a guide bundle download that is starting; post() hands it to every
 * subscriber of the default EventBus.
 */
package com.sydato.persistence.events;

import com.sydato.persistence.guide.GuideDetails;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted when a guide bundle download begins.
 */
public class GuideSaveStarted {
    public final GuideDetails guideDetails;

    public GuideSaveStarted(GuideDetails guideDetails) {
        this.guideDetails = guideDetails;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
