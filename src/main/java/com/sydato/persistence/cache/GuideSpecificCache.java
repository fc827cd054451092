package com.sydato.persistence.cache;

import android.content.Context;

/**
 * A Paper store of one guide: the store name is "dbName:productIdentifier".
 */
public abstract class GuideSpecificCache<T> extends PaperCache<T> {
    protected GuideSpecificCache(Context context, String dbName, String guideProductIdentifier) {
        super(context, dbName + ":" + guideProductIdentifier);
    }
}
