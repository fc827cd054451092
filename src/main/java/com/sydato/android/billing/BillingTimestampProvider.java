/*
 * Supplies the current time that billing work is stamped with.
 */
package com.sydato.android.billing;

import java.util.Date;

public interface BillingTimestampProvider {
    Date getTime();
}
