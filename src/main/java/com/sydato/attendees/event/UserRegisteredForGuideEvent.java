package com.sydato.attendees.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Posted when the current user has been registered as an attendee of a guide.
 */
public class UserRegisteredForGuideEvent {
    public void post() {
        EventBus.getDefault().post(this);
    }
}
