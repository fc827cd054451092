package com.sydato.android.privacy;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted when the user was registered in the open guide and must still be asked for privacy
 * consent.
 */
public class GuideSetupEvent {
    public final Long attendeeId;
    public final Long accountId;

    public GuideSetupEvent(Long attendeeId, Long accountId) {
        this.attendeeId = attendeeId;
        this.accountId = accountId;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
