package com.sydato.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in (not the real billing service): the billing endpoints of
 * com.sydato.android.billing.BillingApi. A device registers and gets a device id (sdid) with a
 * secret; each usage ping must be signed with that secret (HMAC-SHA256 over request path +
 * payload) and is then recorded in "billing-pings". Unknown devices are refused (401), pings with
 * a wrong signature are rejected (400). Registering grants no paid access to anything.
 */
final class BillingRoutes {
    static final String REGISTER = "/service/v1/billing/register/";
    static final String PING = "/service/v1/billing/ping/";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(BackendStandIn standIn) {
        standIn.route("POST", REGISTER, BillingRoutes::registerDevice);
        standIn.route("POST", PING, BillingRoutes::recordPing);
    }

    private static BackendStandIn.Reply registerDevice(BackendStandIn.Request request, Store store) {
        JsonObject payload = request.bodyObject();
        if (Store.text(payload.get("app_id")) == null || Store.text(payload.get("device_id")) == null) {
            return BackendStandIn.Json.error(400, "app_id and device_id are required");
        }
        byte[] secret = new byte[32];
        RANDOM.nextBytes(secret);
        JsonObject device = payload.deepCopy();
        device.addProperty("sdid", UUID.randomUUID().toString());
        device.addProperty("secret", Base64.getEncoder().encodeToString(secret));
        store.insert("billing-devices", device);
        JsonObject key = new JsonObject();
        key.add("sdid", device.get("sdid"));
        key.add("secret", device.get("secret"));
        return BackendStandIn.Json.created(key);
    }

    private static String sign(String text, byte[] secret) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret, "HmacSHA256"));
        return Base64.getEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static BackendStandIn.Reply recordPing(BackendStandIn.Request request, Store store) {
        JsonObject body = request.bodyObject();
        JsonObject device = store.first("billing-devices", "sdid", Store.text(body.get("sdid")));
        if (device == null) {
            return BackendStandIn.Json.error(401, "Unknown device");
        }
        String payloadText = Store.text(body.get("payload"));
        String signature = Store.text(body.get("signature"));
        if (payloadText == null || signature == null) {
            return BackendStandIn.Json.error(400, "payload and signature are required");
        }
        try {
            byte[] secret = Base64.getDecoder().decode(Store.text(device.get("secret")));
            String expected = sign(request.path + payloadText, secret);
            if (!MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8), signature.getBytes(StandardCharsets.UTF_8))) {
                return BackendStandIn.Json.error(400, "Bad signature");
            }
        } catch (GeneralSecurityException e) {
            return BackendStandIn.Json.error(500, e.getMessage());
        }
        JsonElement parsed = JsonParser.parseString(payloadText);
        if (!parsed.isJsonObject() || Store.text(parsed.getAsJsonObject().get("ping_id")) == null) {
            return BackendStandIn.Json.error(400, "ping_id is required");
        }
        JsonObject ping = parsed.getAsJsonObject();
        String sdid = Store.text(device.get("sdid"));
        String pingId = Store.text(ping.get("ping_id"));
        JsonObject reply = new JsonObject();
        reply.addProperty("id", pingId);
        // A ping resent after a lost reply is recorded once.
        boolean known = !store.find("billing-pings", r -> sdid.equals(Store.text(r.get("sdid")))
                && pingId.equals(Store.text(r.get("ping_id")))).isEmpty();
        if (known) {
            return BackendStandIn.Json.ok(reply);
        }
        JsonObject record = new JsonObject();
        record.addProperty("sdid", sdid);
        for (Map.Entry<String, JsonElement> field : ping.entrySet()) {
            record.add(field.getKey(), field.getValue());
        }
        store.insert("billing-pings", record);
        return BackendStandIn.Json.created(reply);
    }
}
