/*
 * Signs a string with an HMAC-SHA256 key and returns the digest as unpadded base64 text, or null
 * if the platform has no HmacSHA256 implementation. One static Mac is created lazily and
 * re-initialised with the caller's key on every sign call.
 */
package com.sydato.android.billing;

import com.google.common.io.BaseEncoding;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;

public class BillingPingSigner {
    private static Mac mac;

    private static void initMac() {
        try {
            mac = Mac.getInstance("HmacSHA256");
        } catch (NoSuchAlgorithmException e) {
            mac = null;
        }
    }

    private static void initWithKey(Key key) {
        try {
            // An unusable key becomes an unchecked RuntimeException, so sign does not declare a
            // checked exception.
            mac.init(key);
            mac.getMacLength();
        } catch (InvalidKeyException e) {
            throw new RuntimeException(e);
        }
    }

    static public String sign(String urlAndPayload, BillingKey key) {
        // If the algorithm is missing, mac stays null, so the lookup is tried again on every call
        // and each call returns null.
        if(mac == null) {
            initMac();
        }
        if(mac != null) {
            // Initialising on every call lets a single Mac sign with whichever key the caller
            // passes.
            initWithKey(key);
            byte[] digestBytes = mac.doFinal(urlAndPayload.getBytes());
            String result = BaseEncoding.base64().omitPadding().encode(digestBytes);
            mac.reset();
            return result;
        }
        return null;
    }
}
