/*
 * Shows a session's date and time inside a themed callout, as up to four optional text pieces and
 * a divider, with a button that adds the session to the device calendar. The keyline colour starts
 * from a colour resource. Each applyTheme call replaces it with the theme's callout border colour,
 * and refreshColors then applies it to both keylines and the icon. Callers pass all data through
 * update, which rebinds the button and shows or hides each text view.
 */
package com.sydato.android.app.activity.guide.details.session.datetime

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.sydato.android.R
import com.sydato.android.databinding.ViewSessionDateTimeBinding
import com.sydato.android.schedule.details.model.SessionDateTimeUI
import com.sydato.android.util.CalendarContractHelper
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.themeable.ChameleonGBCallout
import org.joda.time.LocalDateTime

class SessionDateTimeView(
    context: Context,
    attrs: AttributeSet?
) : ChameleonGBCallout(context, attrs) {

    /**
     * Passing this view with attach set to true makes the inflated layout a child of the callout
     * itself.
     */
    private val binding = ViewSessionDateTimeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Keeps the current border colour so refreshColors can apply it again. It holds the resource
     * colour until a theme is applied.
     */
    @ColorInt
    private var calloutBorder: Int = ContextCompat.getColor(context, R.color.callout_border)

    init {
        // Kotlin runs property initialisers and init blocks in declaration order, so binding and
        // calloutBorder are already set when this runs.
        refreshColors()
    }

    private fun refreshColors() {
        binding.dividerKeylineTop.setBackgroundColor(calloutBorder)
        binding.dividerKeylineBottom.setBackgroundColor(calloutBorder)
        binding.icon.setColorFilter(calloutBorder)
    }

    override fun applyTheme(theme: AppTheme) {
        super.applyTheme(theme)
        // The theme entry is cast to Number and narrowed to an Int colour before the views are
        // recoloured.
        calloutBorder = (theme[ThemeColor.CALLOUT_BORDER] as Number).toInt()
        refreshColors()
    }

    fun update(
        dateTimeUI: SessionDateTimeUI?,
        title: String?,
        description: String?,
        locationName: String?,
        isAllDay: Boolean,
        startDateTime: LocalDateTime?,
        endDateTime: LocalDateTime?
    ) {
        // Each update call replaces the listener, so the button uses the latest arguments. Joda's
        // toDateTime converts start and end to epoch milliseconds in the default time zone, and
        // each stays null when its time is absent.
        binding.addToDeviceCalendarButton.setOnClickListener {
            CalendarContractHelper.handleAddToDeviceCalendar(
                context,
                title,
                description,
                locationName,
                isAllDay,
                startDateTime?.toDateTime()?.millis,
                endDateTime?.toDateTime()?.millis
            )
        }
        // A null text hides its view with GONE, so it takes no space; a non-null text is shown.
        // For example, leftText "Mon" with rightText null shows only the left view.
        if (dateTimeUI != null) {
            if (dateTimeUI.leftText == null) {
                binding.left.visibility = GONE
            } else {
                binding.left.visibility = VISIBLE
                binding.left.text = dateTimeUI.leftText
            }
            if (dateTimeUI.rightText == null) {
                binding.right.visibility = GONE
            } else {
                binding.right.visibility = VISIBLE
                binding.right.text = dateTimeUI.rightText
            }
            if (dateTimeUI.leftTextBold == null) {
                binding.boldLeft.visibility = GONE
            } else {
                binding.boldLeft.visibility = VISIBLE
                binding.boldLeft.text = dateTimeUI.leftTextBold
            }
            if (dateTimeUI.rightTextBold == null) {
                binding.boldRight.visibility = GONE
            } else {
                binding.boldRight.visibility = VISIBLE
                binding.boldRight.text = dateTimeUI.rightTextBold
            }
            binding.divider.visibility = if (dateTimeUI.shouldShowDivider) VISIBLE else GONE
        } else {
            // Without date-time data, all four texts and the divider are hidden, leaving only the
            // keylines, icon and button.
            binding.left.visibility = GONE
            binding.right.visibility = GONE
            binding.boldLeft.visibility = GONE
            binding.boldRight.visibility = GONE
            binding.divider.visibility = GONE
        }
    }
}
