package com.sydato.android.billing;

import com.google.gson.annotations.SerializedName;

/**
 * The server's receipt for a ping: the id of the ping it recorded.
 */
public class PingResponse {
    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }
}
