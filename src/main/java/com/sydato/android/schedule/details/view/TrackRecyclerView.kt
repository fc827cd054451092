package com.sydato.android.schedule.details.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * List of the tracks of a session.
 */
class TrackRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs)
