package com.sydato.android.app.activity.guide.details.session;

import android.content.Context;

import com.sydato.android.app.activity.guide.details.RegisterStatus;
import com.sydato.android.schedule.util.ScheduleUtil;

/** The user's registration status for a session, as My Schedule holds it (see RegisterStatus). */
public class EventRegistration {

    public int getRegistrationStatus(Context context, long eventId) {
        if (ScheduleUtil.isRegistered(context, eventId)) {
            return ScheduleUtil.STATUS_REGISTERED;
        }
        if (ScheduleUtil.isOnWaitlist(context, eventId)) {
            return ScheduleUtil.STATUS_WAITLISTED;
        }
        return RegisterStatus.NONE;
    }
}
