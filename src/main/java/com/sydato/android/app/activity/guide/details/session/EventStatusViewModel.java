package com.sydato.android.app.activity.guide.details.session;

/** Whether a limited session still takes registrations or only its waitlist. */
public class EventStatusViewModel {
    /** The session's capacity; 0 or less means no cap. */
    public final int maxCapacity;
    private final EventLimitedData event;

    public EventStatusViewModel(EventLimitedData event) {
        this.event = event;
        this.maxCapacity = event.getMaxCapacity();
    }

    public boolean isEventFull() {
        return event.isEventFull();
    }

    /** Registration is open and spots are left. */
    public boolean isOpenRegistration() {
        return event.getCanRegister() && !event.isEventFull();
    }

    /** Registration is open, the session is full and it keeps a waitlist. */
    public boolean isOpenWaitlist() {
        return event.getCanRegister() && event.isEventFull() && event.getWaitList();
    }
}
