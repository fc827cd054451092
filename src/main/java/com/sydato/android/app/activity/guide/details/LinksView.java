package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.util.AttributeSet;

public class LinksView extends LinksViewBase {

    public LinksView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
