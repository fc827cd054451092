package com.sydato.android.billing;

import com.google.gson.annotations.SerializedName;

/**
 * A ping as sent: the device id, the ping's fields as JSON text, and the HMAC signature of the ping
 * path followed by that text.
 */
public class PingData {
    @SerializedName("sdid")
    final String sdid;

    @SerializedName("payload")
    final String payload;

    @SerializedName("signature")
    final String signature;

    PingData(String sdid, String payload, String signature) {
        this.sdid = sdid;
        this.payload = payload;
        this.signature = signature;
    }
}
