package com.sydato.persistence.events;

import com.sydato.persistence.guideset.guide.Guide;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted when a guide bundle was downloaded (or unpacked) and is ready to open.
 */
public class GuideSaveComplete {
    public final Guide guide;

    public GuideSaveComplete(Guide guide) {
        this.guide = guide;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
