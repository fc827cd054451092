/*
 * Renders the registration footer: a message, an optional icon and an optional action button, all
 * shaped by a RegistrationFooterUIState. Three colors are cached in fields, first from resources
 * at construction and later from AppTheme in applyTheme. update reads those fields when it styles
 * the button and icon. A theme applied after update therefore recolors the message and background
 * at once, but the button and icon only on the next update.
 */
package com.sydato.android.app.activity.guide.details.session.action

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.isVisible
import com.sydato.android.R
import com.sydato.android.databinding.ViewDetailsActionSessionBinding
import com.sydato.android.schedule.details.model.RegistrationFooterUIState
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.util.DimensionUtil

class RegistrationFooterView
constructor(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs)
    , AppThemeThemeable {

    // Passing true attaches the inflated layout to this view.
    private val binding = ViewDetailsActionSessionBinding.inflate(LayoutInflater.from(context), this, true)

    @ColorInt
    private var footerTextMain: Int

    @ColorInt
    private var footerIconPrimary: Int

    @ColorInt
    private var dangerPrimary: Int

    // The fields start with resource colors so that update works even if applyTheme is never
    // called.
    init {
        footerTextMain = AppThemeUtil.getColor(context, R.color.footer_text_main)
        footerIconPrimary = AppThemeUtil.getColor(context, R.color.footer_icon_primary)
        dangerPrimary = AppThemeUtil.getColor(context, R.color.danger_primary)
        refreshColors()
    }

    // Only the message color is refreshed here; the button and icon colors are applied in update.
    private fun refreshColors() {
        binding.message.setTextColor(this.footerTextMain)
    }

    override fun applyTheme(theme: AppTheme) {
        // The !! makes a theme with a missing entry throw a NullPointerException instead of
        // falling back to the resource colors.
        setBackgroundColor(theme[ThemeColor.APP_BGD]!!)
        footerTextMain = theme[ThemeColor.FOOTER_TEXT_MAIN]!!
        footerIconPrimary = theme[ThemeColor.FOOTER_ICON_PRIMARY]!!
        dangerPrimary = theme[ThemeColor.DANGER_PRIMARY]!!
        refreshColors()
    }

    fun update(footerUI: RegistrationFooterUIState) {
        binding.actionButton.setOnClickListener { footerUI.onClicked() }
        binding.actionButton.isEnabled = footerUI.isClickEnabled

        binding.message.text = footerUI.message
        // The message is start-aligned when the button is shown beside it and centered when the
        // button is hidden.
        binding.message.gravity = if (footerUI.shouldShowActionButton) Gravity.START else Gravity.CENTER_HORIZONTAL

        // The when is exhaustive over the enum, so a new constant must get a branch here. For
        // example, DANGER_PRIMARY selects the cached dangerPrimary color.
        val textColor = when (footerUI.actionButtonColor) {
            RegistrationActionButtonColor.FOOTER_TEXT_MAIN -> footerTextMain
            RegistrationActionButtonColor.FOOTER_ICON_PRIMARY -> footerIconPrimary
            RegistrationActionButtonColor.DANGER_PRIMARY -> dangerPrimary
        }
        binding.actionButton.text = footerUI.actionButtonText
        binding.actionButton.isVisible = footerUI.shouldShowActionButton
        binding.actionButton.isClickable = footerUI.isClickEnabled
        binding.actionButton.isFocusable = footerUI.isClickEnabled
        // A disabled button is drawn at 40% opacity, and background resource 0 removes its ripple.
        binding.actionButton.alpha = if (footerUI.isClickEnabled) 1.0f else 0.4f
        binding.actionButton.setTextColor(textColor)
        binding.actionButton.isAllCaps = footerUI.isActionAllCaps
        binding.actionButton.setBackgroundResource(if (footerUI.isClickEnabled) R.drawable.ripple_transparent else 0)

        // spaceEnd is shown only when the action button is hidden.
        binding.spaceEnd.isVisible = !footerUI.shouldShowActionButton

        // An enabled button gets a trailing arrow tinted with the same textColor and 4dp of
        // padding; a disabled one has all compound drawables cleared.
        if (footerUI.isClickEnabled) {
            val arrowForwardDrawable = DrawableUtil.tintColorInt(context, R.drawable.ic_arrowforward_12, textColor)
            binding.actionButton.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, arrowForwardDrawable, null)
            binding.actionButton.compoundDrawablePadding = DimensionUtil.dpToPx(context, 4f)
        } else {
            binding.actionButton.setCompoundDrawablesRelative(null, null, null, null)
            binding.actionButton.compoundDrawablePadding = 0
        }

        val iconResId = footerUI.iconResId
        if (iconResId != null) {
            binding.icon.isVisible = true
            // The icon is always tinted with footerTextMain, whatever actionButtonColor is.
            binding.icon.setImageDrawable(DrawableUtil.tintColorInt(context, iconResId, footerTextMain))
        } else {
            binding.icon.isVisible = false
        }
    }
}
