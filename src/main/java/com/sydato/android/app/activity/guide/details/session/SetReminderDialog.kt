/*
 * Builds a fresh list dialog each time show is called. The minutes on offer are filtered against
 * the clock at that moment and turned into labels. The tapped index then maps back into the same
 * choices list to give the listener its minutes. Cancel only dismisses and reports nothing.
 */
package com.sydato.android.app.activity.guide.details.session

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import java.util.Date

/**
 * Lets the user pick how many minutes before a session's start a reminder goes off. 0 stands for
 * no reminder; choices whose reminder time has already passed are not offered.
 */
class SetReminderDialog(
    private val context: Context,
    private val startDate: Date,
    private val listener: Listener,
) {

    fun interface Listener {
        fun onReminderSet(minutesBefore: Int)
    }

    fun show() {
        val now = System.currentTimeMillis()
        // Example: for a session starting 20 minutes from now, 5, 10 and 15 stay and 30 and 60 are
        // dropped. A reminder that would land exactly now is dropped too, since the check is
        // strict. NO_REMINDER is always offered.
        val choices = listOf(NO_REMINDER) + REMINDER_MINUTES.filter {
            startDate.time - it * MILLIS_PER_MINUTE > now
        }
        val labels = choices.map { minutes ->
            when {
                minutes == NO_REMINDER -> context.getString(R.string.REMINDER_NONE)
                // Whole hours are labelled in hours, so 60 gives 1 hour before.
                minutes % 60 == 0 -> context.getString(R.string.REMINDER_HOURS_BEFORE, minutes / 60)
                else -> context.getString(R.string.REMINDER_MINUTES_BEFORE, minutes)
            }
        }.toTypedArray()
        AlertDialog.Builder(context)
            .setTitle(R.string.SET_ALERT)
            .setItems(labels) { dialog, which ->
                dialog.dismiss()
                // which indexes labels, and labels was mapped from choices in the same order, so
                // choices[which] holds the picked minutes.
                listener.onReminderSet(choices[which])
            }
            .setNegativeButton(R.string.CANCEL) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private companion object {
        const val NO_REMINDER = 0
        const val MILLIS_PER_MINUTE = 60_000L
        val REMINDER_MINUTES = listOf(5, 10, 15, 30, 60)
    }
}
