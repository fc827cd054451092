/*
 * Reports whether a user is signed in, and that user's possibly null id.
 */
package com.sydato.android.billing;

public interface BillingUserProvider {
    boolean isLoggedIn();

    Long getUserId();
}
