package com.sydato.android.billing;

import com.sydato.persistence.BillingPing;

import java.util.List;

/**
 * Where billing pings wait until the billing service has accepted them.
 */
public interface PingProvider {
    /**
     * Stores the ping and gives it its id.
     */
    void savePing(BillingPing ping);

    List<BillingPing> getPings();

    void deletePing(long id);
}
