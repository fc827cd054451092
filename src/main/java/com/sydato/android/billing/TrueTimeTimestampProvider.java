package com.sydato.android.billing;

import com.instacart.library.truetime.TrueTime;

import java.util.Date;

/**
 * Network time once TrueTime has synced, so pings do not depend on the device clock; the device
 * clock until then.
 */
public class TrueTimeTimestampProvider implements BillingTimestampProvider {
    @Override
    public Date getTime() {
        return TrueTime.isInitialized() ? TrueTime.now() : new Date();
    }
}
