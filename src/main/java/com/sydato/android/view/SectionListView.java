package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List of search results grouped in sections.
 */
public class SectionListView extends ListView {

    public SectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
