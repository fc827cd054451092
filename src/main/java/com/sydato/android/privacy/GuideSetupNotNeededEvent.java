package com.sydato.android.privacy;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted when a guide needs no setup prompt for the user; the ids are null when no registration
 * took place.
 */
public class GuideSetupNotNeededEvent {
    public final Long attendeeId;
    public final Long accountId;

    public GuideSetupNotNeededEvent(Long attendeeId, Long accountId) {
        this.attendeeId = attendeeId;
        this.accountId = accountId;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
