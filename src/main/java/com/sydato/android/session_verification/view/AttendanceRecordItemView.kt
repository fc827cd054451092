/*
 * Builds a horizontal row in code: an avatar, a name-and-time column that takes the spare width,
 * and a trailing menu button. bindObject fills the texts from a record and rewires the button, so
 * choosing delete in DeleteAttendanceRecordPopUpMenu hands that record to deleteListener.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.sydato.android.R
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.bindableadapter.Bindable
import com.sydato.models.util.UserUtil
import com.sydato.ui.component.CircularUserImageView
import com.sydato.util.DimensionUtil
import org.joda.time.format.DateTimeFormat

/**
 * One attendance record row: who was checked in and when, with a menu to delete the record.
 */
class AttendanceRecordItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    Bindable<AttendanceRecordItem> {

    /**
     * Implemented by whatever removes the record; it receives the record that was bound when the
     * menu was used.
     */
    interface DeleteListener {
        fun onDeleteRecord(record: AttendanceRecordItem)
    }

    /**
     * These stay -1 and false until the delegate or the view holder assigns them.
     */
    var guideId: Long = -1
    var isSearch = false
    var deleteListener: DeleteListener? = null

    private val avatar = CircularUserImageView(context, null)
    private val nameView = TextView(context)
    private val timeView = TextView(context)
    private val moreButton = TextView(context)
    private val timeFormatter = DateTimeFormat.shortTime()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = DimensionUtil.dpToPx(context, 12f)
        setPadding(padding, padding, padding, padding)
        val size = DimensionUtil.dpToPx(context, 40f)
        addView(avatar, LayoutParams(size, size))
        val texts = LinearLayout(context).apply { orientation = VERTICAL }
        nameView.textSize = 16f
        texts.addView(nameView)
        texts.addView(timeView)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = padding })
        moreButton.id = R.id.recordMore
        moreButton.text = "\u22EE"
        moreButton.textSize = 20f
        // The button's text is a single symbol, so this gives screen readers the delete label
        // instead.
        moreButton.setContentDescription(context.getString(R.string.DELETE_RECORD))
        moreButton.setPadding(padding, 0, 0, 0)
        addView(moreButton)
    }

    override fun bindObject(record: AttendanceRecordItem) {
        val attendee = record.attendee
        if (attendee != null) {
            avatar.setScanAttendeeUser(attendee)
            nameView.text = UserUtil.getName(attendee.firstName, attendee.lastName)
        } else {
            // Without an attendee the image is cleared, so a reused row shows no avatar left from
            // its previous record. The name line falls back to the email, or is empty when there
            // is none.
            avatar.setImageDrawable(null)
            nameView.text = record.email.orEmpty()
        }
        timeView.text = timeFormatter.print(record.timestamp)
        // The listener is replaced on every bind and captures this record, so a reused row always
        // deletes the record it now shows. deleteListener is read at press time, so a null
        // listener makes the press do nothing.
        moreButton.setOnClickListener {
            DeleteAttendanceRecordPopUpMenu(this, moreButton).show(object : DeleteAttendanceRecordPopUpMenu.DeletePressedListener {
                override fun onDeletePressed() {
                    deleteListener?.onDeleteRecord(record)
                }
            })
        }
    }
}
