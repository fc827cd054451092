package com.sydato.android.app.activity.guide.details;

import com.sydato.android.schedule.util.ScheduleUtil;

/**
 * The registration state of a limited session for the user, from its status (see
 * EventRegistration): not registered, registered, waitlisted, or a request on its way.
 */
public class RegisterStatus {
    public static final int NONE = 0;
    /** A registration request has been sent and not answered yet. */
    public static final int REGISTERING = -1;
    /** An unregistration request has been sent and not answered yet. */
    public static final int UNREGISTERING = -2;

    private final int status;

    public RegisterStatus(int status) {
        this.status = status;
    }

    public boolean isRegistered() {
        return status == ScheduleUtil.STATUS_REGISTERED;
    }

    public boolean isWaitlisted() {
        return status == ScheduleUtil.STATUS_WAITLISTED;
    }

    public boolean isRegistering() {
        return status == REGISTERING;
    }

    public boolean isUnregistering() {
        return status == UNREGISTERING;
    }
}
