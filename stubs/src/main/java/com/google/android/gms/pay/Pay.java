package com.google.android.gms.pay;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for play-services-pay's entry point (the library is not served to this build). There is
 * no Google Wallet here: the client answers that the Pay API is not available, and it saves no
 * pass (savePasses throws, and never reports a saved pass to the activity).
 */
public final class Pay {

    /** PayApiAvailabilityStatus.NOT_ELIGIBLE: this device cannot save passes. */
    static final int NOT_ELIGIBLE = 2;

    private Pay() {
    }

    public static PayClient getClient(Context context) {
        return new PayClient() {
            @Override
            public Task<Integer> getPayApiAvailabilityStatus(int requestType) {
                return Tasks.forResult(NOT_ELIGIBLE);
            }

            @Override
            public void savePasses(String json, Activity activity, int requestCode) {
                throw new UnsupportedOperationException("No Google Wallet in this build; no pass was saved");
            }
        };
    }
}
