/*
 * Keeps the current billing key in memory through SmartObservable and writes every change to a
 * private SharedPreferences file. The constructor loads any saved key from those prefs, so a key
 * survives app restarts. setKey maps a null key to clearData, and both setData and clearData
 * change the prefs before the in-memory value.
 */
package com.sydato.android.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydato.util.SmartObservable;

public class BillingSessionState extends SmartObservable<BillingKey> implements BillingKeyProvider {
    private static BillingSessionState sessionState;
    private final SharedPreferences prefs;
    private static String KEY= "GB_BILLING_TOKEN";

    private BillingSessionState(SharedPreferences prefs) {
        this.prefs = prefs;
        // Calls the superclass directly so that loading the saved key does not write it straight
        // back to prefs.
        super.setData(BillingKey.fromSharedPrefs(prefs));
    }

    /**
     * Returns one shared instance built on the application context, so the key is the same
     * whichever context is passed in.
     */
    public static BillingSessionState getInstance(Context context) {
        if(sessionState == null) {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("BillingData", Context.MODE_PRIVATE);
            sessionState = new BillingSessionState(prefs);
        }
        return sessionState;
    }

    /**
     * Builds a new, unshared instance over the given prefs each time; it does not replace the
     * singleton.
     */
    public static BillingSessionState getInstance(SharedPreferences prefs) {
        return new BillingSessionState(prefs);
    }

    @Override
    public BillingKey getKey() {
        return getData();
    }

    @Override
    public boolean hasKey() {
        return getData() != null;
    }

    @Override
    public void setKey(BillingKey key) {
        // A null key clears both the stored and in-memory copies, so hasKey then returns false.
        if(key == null) clearData();
        else setData(key);
    }

    @Override
    public void setData(BillingKey key) {
        BillingKey.writeToSharedPrefs(key, prefs.edit());
        super.setData(key);
    }

    @Override
    public void clearData() {
        BillingKey.clearFromSharedPrefs(prefs.edit());
        super.clearData();
    }
}
