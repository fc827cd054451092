package com.sydato.android.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Badge with the number of unread notifications.
 */
class NotificationBadgeView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs)
