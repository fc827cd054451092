package com.sydato.android.feed.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** The list of a feed session card (SessionView). */
public class FeedSessionRecyclerView extends RecyclerView {

    public FeedSessionRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
