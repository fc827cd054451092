package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydato.util.TimeUtil;

import java.util.Date;

/**
 * Shows a date as a span relative to now ("Just now", "5 minutes ago", ...).
 */
public class DateTimeTextView extends AppCompatTextView {

    public DateTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null date shows an empty text.
     */
    public void setDate(Date date) {
        setText(TimeUtil.INSTANCE.getRelativeTimeSpanString(getContext(), date));
    }
}
