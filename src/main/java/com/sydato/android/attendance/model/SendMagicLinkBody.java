package com.sydato.android.attendance.model;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for a login link to be emailed for a guide; the link is not valid before notBeforeSeconds.
 */
public class SendMagicLinkBody {
    @SerializedName("email")
    public final String email;

    @SerializedName("not_before_seconds")
    public final int notBeforeSeconds;

    @SerializedName("guide")
    public final Long guideId;

    @SerializedName("space_uid")
    public final String spaceUid;

    public SendMagicLinkBody(String email, int notBeforeSeconds, Long guideId, String spaceUid) {
        this.email = email;
        this.notBeforeSeconds = notBeforeSeconds;
        this.guideId = guideId;
        this.spaceUid = spaceUid;
    }
}
