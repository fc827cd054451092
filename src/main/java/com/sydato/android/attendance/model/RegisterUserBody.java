package com.sydato.android.attendance.model;

import com.google.gson.annotations.SerializedName;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * Asks the server to register the current user as an attendee of a guide.
 */
public class RegisterUserBody {
    @SerializedName("guide")
    public final int guideId;

    public RegisterUserBody(Guide guide) {
        this.guideId = guide.getGuideId();
    }
}
