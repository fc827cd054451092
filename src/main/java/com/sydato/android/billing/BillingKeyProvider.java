package com.sydato.android.billing;

public interface BillingKeyProvider {
    BillingKey getKey();

    boolean hasKey();

    /**
     * Null clears the stored key.
     */
    void setKey(BillingKey key);
}
