package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.sydato.android.model.QuickInfoItem

/**
 * Short facts shown at the top of a details screen.
 */
class QuickInfoView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /**
     * One row (title, then content) per item, in order; no items hides the view.
     */
    fun setAdapter(items: Array<QuickInfoItem>) {
        removeAllViews()
        visibility = if (items.isEmpty()) GONE else VISIBLE
        for (item in items) {
            addView(TextView(context).apply { text = item.title })
            addView(TextView(context).apply { text = item.content })
        }
    }
}
