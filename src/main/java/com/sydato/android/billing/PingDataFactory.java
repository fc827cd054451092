package com.sydato.android.billing;

import android.content.Context;

import com.google.gson.JsonObject;
import com.sydato.persistence.BillingPing;

/**
 * Builds the signed form of a ping: its fields as JSON text, signed together with the ping path
 * under the device's billing key.
 */
public class PingDataFactory {

    static String payload(BillingPing ping) {
        JsonObject payload = new JsonObject();
        payload.addProperty("ping_id", String.valueOf(ping.getId()));
        payload.addProperty("product_identifier", ping.getProductIdentifier());
        payload.addProperty("space_uid", ping.getSpaceUid());
        payload.addProperty("user_id", ping.getUserId());
        payload.addProperty("start_time", ping.getStartTime() != null ? ping.getStartTime().getTime() : null);
        return payload.toString();
    }

    public static PingData build(Context context, BillingPing ping) {
        BillingKey key = BillingSessionState.getInstance(context).getKey();
        String payload = payload(ping);
        return new PingData(key.getSDID(), payload, BillingPingSigner.sign(BillingApi.PING_PATH + payload, key));
    }
}
