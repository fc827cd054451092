package com.sydato.android.attendance.model;

import com.google.gson.annotations.SerializedName;

/**
 * The user's attendee record in a guide. privacyConsent is null while the user has not answered
 * the guide's privacy prompt.
 */
public class RegisterUserResponse {
    @SerializedName("id")
    public long attendeeId;

    @SerializedName("import_id")
    public String importId;

    @SerializedName("privacy_consent")
    public Boolean privacyConsent;

    @SerializedName("guide_privacy_prompt")
    public boolean guidePrivacyPrompt;
}
