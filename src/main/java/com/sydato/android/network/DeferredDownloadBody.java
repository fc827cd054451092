package com.sydato.android.network;

import com.google.gson.annotations.SerializedName;

/**
 * The guide (event) to download later, the space (registration) it belongs to, and optional
 * e-mail and redeem code.
 */
public class DeferredDownloadBody {
    @SerializedName("event_id")
    private final String eventId;
    @SerializedName("registration_id")
    private final String registrationId;
    @SerializedName("email")
    private final String email;
    @SerializedName("code")
    private final String code;

    public DeferredDownloadBody(String eventId, String registrationId, String email, String code) {
        this.eventId = eventId;
        this.registrationId = registrationId;
        this.email = email;
        this.code = code;
    }
}
