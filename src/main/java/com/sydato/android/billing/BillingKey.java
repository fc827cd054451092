/*
 * Holds the billing key that registration returns, which Gson fills through the serialized names.
 * It can be stored in and read back from SharedPreferences. Because it implements SecretKey, the
 * key can be handed straight to a JCA Mac for HmacSHA256.
 */
package com.sydato.android.billing;

import android.content.SharedPreferences;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import javax.crypto.SecretKey;

/**
 * The device's billing registration: its device id (SDID) and the secret that signs its pings
 * (HMAC-SHA256). The secret arrives Base64-encoded.
 */
public class BillingKey implements SecretKey {
    private static final String PREF_SDID = "sdid";
    private static final String PREF_SECRET = "secret";

    @SerializedName("sdid")
    private String sdid;

    @SerializedName("secret")
    private String secret;

    public BillingKey(String sdid, String secret) {
        this.sdid = sdid;
        this.secret = secret;
    }

    public String getSDID() {
        return sdid;
    }

    @Override
    public String getAlgorithm() {
        return "HmacSHA256";
    }

    @Override
    public String getFormat() {
        return "RAW";
    }

    @Override
    public byte[] getEncoded() {
        // The Base64 text is decoded again on every call, which gives the raw key bytes.
        return Base64.decode(secret, Base64.DEFAULT);
    }

    /**
     * Null when no complete key is stored.
     */
    public static BillingKey fromSharedPrefs(SharedPreferences prefs) {
        String sdid = prefs.getString(PREF_SDID, null);
        String secret = prefs.getString(PREF_SECRET, null);
        // If either value is missing, no key is returned, so a half-written pair is never used.
        return sdid == null || secret == null ? null : new BillingKey(sdid, secret);
    }

    public static void writeToSharedPrefs(BillingKey key, SharedPreferences.Editor editor) {
        // commit writes synchronously, so the key is on disk before this method returns.
        editor.putString(PREF_SDID, key.sdid).putString(PREF_SECRET, key.secret).commit();
    }

    public static void clearFromSharedPrefs(SharedPreferences.Editor editor) {
        editor.remove(PREF_SDID).remove(PREF_SECRET).commit();
    }
}
