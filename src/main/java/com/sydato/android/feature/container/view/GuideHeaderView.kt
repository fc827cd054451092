/*
 * Draws the header of an open guide: its icon, title, location, date and cover banner, plus share,
 * search, exit and update buttons and an overflow menu popup. On creation it pushes the toolbar
 * below the status bar when needed and tints the icons. applyTheme swaps in new text colors and
 * re-tints the same icons. setClickListeners forwards taps to the caller's callbacks. update is
 * called with fresh guide data and refreshes the content and button visibility each time.
 */
package com.sydato.android.feature.container.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.sydato.android.R
import com.sydato.android.databinding.ViewGuideHeaderBinding
import com.sydato.android.feature.container.domain.GuideHeaderInfo
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.setTextIfChangedOrHideIfEmptyOrNull
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.DrawableUtil
import com.squareup.picasso.Picasso

import dagger.hilt.android.internal.managers.FragmentComponentManager

class GuideHeaderView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), AppThemeThemeable {

    /**
     * Both colors are overwritten by applyTheme; updateIcons reads them, so re-tinting must follow
     * any change.
     */
    private var coverTextMain = ContextCompat.getColor(context, R.color.cover_text_main)
    private var coverTextSub = 0

    private val binding =  ViewGuideHeaderBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The popup is anchored to the overflow button and gets its own push state and callback
     * through update and setClickListeners.
     */
    private var popup = GuideHeaderMenuPopup(binding.headerMenuButton)

    init {
        // The cast assumes the toolbar's parent gives it margin layout params; only the top margin
        // is replaced, and the params are assigned back so the new margin is applied.
        val params = binding.containerToolbar.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(
            params.leftMargin,
            getStatusBarHeight(),
            params.rightMargin,
            params.bottomMargin
        )
        binding.containerToolbar.layoutParams = params
        binding.exitGuide.setTextColor(coverTextSub)
        updateIcons()
    }

    // Only offset the toolbar when the window draws behind a translucent status bar
    private fun getStatusBarHeight(): Int {
        // findActivity unwraps a Hilt fragment context to reach the hosting Activity's window; the
        // cast fails if no Activity is found.
        val window = (FragmentComponentManager.findActivity(context) as Activity).window
        // Infix `and` binds tighter than `!=`, so this tests whether the translucent status bar
        // flag bit is set.
        val needsInset = window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS != 0
        var statusBarHeight = 0
        if (needsInset) {
            // getIdentifier returns 0 when the platform has no such dimension, and the height then
            // stays 0.
            val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(resourceId)
            }
        }
        return statusBarHeight
    }

    private fun updateIcons() {
        // Each drawable is mutated before tinting so the tint does not carry over to other users
        // of the same resource; location, date and menu icons use the sub color, while share and
        // back use the main color.
        binding.locationIcon.setImageDrawable(DrawableUtil.createVectorDrawable(context, R.drawable.ic_pin_filled_12)
            .also { it.mutate() }
            .apply {
                setTint(coverTextSub)
            }
        )
        binding.dateIcon.setImageDrawable(DrawableUtil.createVectorDrawable(context, R.drawable.ic_calendar_12)
            .also { it.mutate() }
            .apply {
                setTint(coverTextSub)
            }
        )
        binding.headerMenuButton.setImageDrawable(DrawableUtil.createVectorDrawable(context,
            R.drawable.ic_overflow_24)
            .also { it.mutate() }
            .apply {
                setTint(coverTextSub)
            }
        )
        binding.shareButton.setImageDrawable(
            DrawableUtil.createVectorDrawable(context, R.drawable.ic_share_24)
                .also { it.mutate() }
                .apply {
                    setTint(coverTextMain)
                }
        )
        // The search icon takes its color straight from the color resource, so applyTheme does not
        // change it.
        binding.searchButton.setImageDrawable(
            DrawableUtil.tint(context, R.drawable.ic_search_24, R.color.cover_text_main)
                .also { it.mutate() }
        )
        binding.exitGuide.setCompoundDrawablesWithIntrinsicBounds(
            DrawableUtil.createVectorDrawable(context, R.drawable.ic_arrowback_24)
                .also { it.mutate() }
                .apply {
                    setTint(coverTextMain)
                },
            null,
            null,
            null
        )
    }

    override fun applyTheme(theme: AppTheme) {
        // The theme values are cast to Int; a missing or non-Int entry throws here.
        coverTextMain = theme[ThemeColor.COVER_TEXT_MAIN] as Int
        coverTextSub = theme[ThemeColor.COVER_TEXT_SUB] as Int
        binding.exitGuide.setTextColor(coverTextSub)
        updateIcons()
    }

    fun setClickListeners(
        onShareButtonClicked: () -> Unit,
        onUpdateButtonClicked: () -> Unit,
        onSearchButtonClicked: () -> Unit,
        onExitGuideButtonClicked: () -> Unit,
        onEnablePushNotificationsButtonClicked: () -> Unit
    ) {
        // Each call replaces the listeners set by an earlier call.
        binding.shareButton.setOnClickListener { onShareButtonClicked() }
        binding.updateNow.setOnClickListener { onUpdateButtonClicked() }
        binding.searchButton.setOnClickListener { onSearchButtonClicked() }
        binding.exitGuide.setOnClickListener { onExitGuideButtonClicked() }
        popup.setClickListeners(onEnablePushNotificationsButtonClicked)
    }

    fun update(
        guideHeaderInfo: GuideHeaderInfo?,
        isPushEnabled: Boolean,
        isUpdateAvailable: Boolean
    ) {
        // With no header info the icon is hidden; the title, location and date calls below then
        // get null.
        if (guideHeaderInfo != null) {
            binding.icon.setImageSet(guideHeaderInfo.icon)
            binding.icon.setImageHasFrame(guideHeaderInfo.doesImageHaveFrame)
            binding.icon.isVisible = true
        } else {
            binding.icon.isVisible = false
        }

        binding.title.setTextIfChangedOrHideIfEmptyOrNull(guideHeaderInfo?.name)

        binding.guideLocation.setTextIfChangedOrHideIfEmptyOrNull(guideHeaderInfo?.location)
        // The pin icon follows its text: null, a missing info or an empty location such as "" all
        // hide it.
        binding.locationIcon.isVisible = !guideHeaderInfo?.location.isNullOrEmpty()

        binding.guideDate.setTextIfChangedOrHideIfEmptyOrNull(guideHeaderInfo?.date)
        binding.dateIcon.isVisible = !guideHeaderInfo?.date.isNullOrEmpty()

        // Picasso's into returns Unit, never null, so the fallback runs only when there is no
        // cover, and it sets this view's background color instead.
        guideHeaderInfo?.cover?.let {
            Picasso.with(context).load(it).into(binding.banner)
        } ?: run {
            setBackgroundColor(ContextCompat.getColor(context, R.color.navbar_bgd))
        }

        // With no info, share and exit stay hidden.
        binding.shareButton.isVisible = guideHeaderInfo?.shouldShowShareButton ?: false
        binding.exitGuide.isVisible = guideHeaderInfo?.shouldShowExitGuideButton ?: false

        popup.update(isPushEnabled)

        binding.updateNow.isVisible = isUpdateAvailable
    }
}
