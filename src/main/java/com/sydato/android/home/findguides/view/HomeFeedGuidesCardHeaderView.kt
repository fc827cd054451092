package com.sydato.android.home.findguides.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Title above a card of guides in the home feed.
 */
class HomeFeedGuidesCardHeaderView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
