package com.sydato.module_common;

import android.content.Intent;
import android.os.Bundle;

/**
 * Parameters passed to a screen as intent extras or fragment arguments.
 */
public abstract class Params {

    public abstract Bundle toBundle();

    /**
     * Adds this object's values to the intent's extras, keeping any other extras it has.
     */
    public void setAsExtras(Intent intent) {
        intent.putExtras(toBundle());
    }
}
