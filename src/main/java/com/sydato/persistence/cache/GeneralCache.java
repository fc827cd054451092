package com.sydato.persistence.cache;

import android.content.Context;

/**
 * A Paper store shared by the whole app.
 */
public abstract class GeneralCache<T> extends PaperCache<T> {
    protected GeneralCache(Context context, String dbName) {
        super(context, dbName);
    }
}
