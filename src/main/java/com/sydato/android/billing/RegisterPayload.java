/*
 * Gson serializes this class as the billing registration body, using the snake_case names given.
 */
package com.sydato.android.billing;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class RegisterPayload {
    @SerializedName("app_id")
    final String appId;

    @SerializedName("device_id")
    final String deviceId;

    @SerializedName("platform")
    final String platform = "android";

    @SerializedName("os_version")
    final String osVersion;

    @SerializedName("registered_at")
    final long registeredAt;

    RegisterPayload(String appId, String deviceId, String osVersion, Date registeredAt) {
        this.appId = appId;
        this.deviceId = deviceId;
        this.osVersion = osVersion;
        // The date is sent as epoch milliseconds; a null date throws a NullPointerException here.
        this.registeredAt = registeredAt.getTime();
    }
}
