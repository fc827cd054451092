/*
 * Shows the avatar image with a round "change avatar" button whose colors come from color
 * resources and can be replaced by a theme. Each constructor inflates the layout, exposes the
 * avatar ImageView and calls init to load the default colors. applyTheme may overwrite those
 * colors and derives the pressed fill from the primary background. The button reads the color
 * fields only in onFinishInflate, which builds an oval state-list background and tints the icon,
 * so applyTheme changes the button only if it runs before inflation finishes.
 */
package com.sydato.android.feature.edit_settings.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import android.util.StateSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.sydato.android.R
import com.sydato.android.databinding.ViewEditSettingsAvatarBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.component.ShapeDrawableWithBorder
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.ColorUtil

class EditSettingsAvatarView : FrameLayout, AppThemeThemeable {
    /**
     * These five colors start at 0, hold resource colors after init and are overwritten by
     * applyTheme.
     */
    private var buttonPrimaryText: Int = 0
    private var buttonPrimaryBgd: Int = 0
    private var buttonPrimaryBgdPressed: Int = 0
    private var rowBgd: Int = 0
    private var rowBgdPressed: Int = 0

    private val binding : ViewEditSettingsAvatarBinding
    /**
     * Public so callers can load the avatar image into it directly.
     */
    val avatarView: ImageView

    constructor(context: Context) : super(context) {
        binding = ViewEditSettingsAvatarBinding.inflate(LayoutInflater.from(context), this)
        avatarView = binding.editSettingsAvatar
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewEditSettingsAvatarBinding.inflate(LayoutInflater.from(context), this)
        avatarView = binding.editSettingsAvatar
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewEditSettingsAvatarBinding.inflate(LayoutInflater.from(context), this)
        avatarView = binding.editSettingsAvatar
        init()
    }

    private fun init() {
        buttonPrimaryText = ContextCompat.getColor(context, R.color.button_primary_text)
        buttonPrimaryBgd = ContextCompat.getColor(context, R.color.button_primary_bgd)
        buttonPrimaryBgdPressed = ContextCompat.getColor(context, R.color.button_primary_bgd_pressed)
        rowBgd = ContextCompat.getColor(context, R.color.row_bgd)
        rowBgdPressed = ContextCompat.getColor(context, R.color.row_bgd_pressed)
    }

    private fun makeButtonBackground(): Drawable {
        val def = ShapeDrawableWithBorder(
            OvalShape()
        )
            .apply {
                // The 2dp border is converted to pixels and truncated, so density 2.0 gives 4 px
                // and density 1.5 gives 3 px.
                strokeWidth = (resources.displayMetrics.density * 2).toInt()
                strokeColor = rowBgd
                getPaint().setColor(buttonPrimaryBgd)
            }

        val pressed = ShapeDrawableWithBorder(
            OvalShape()
        )
            .apply {
                strokeWidth = (resources.displayMetrics.density * 2).toInt()
                strokeColor = rowBgdPressed
                getPaint().setColor(buttonPrimaryBgdPressed)
            }

        return StateListDrawable().apply {
            // StateListDrawable uses the first matching entry, so the pressed state must come
            // before the wildcard, which matches every state; if the order were swapped, the
            // pressed look would never show.
            addState(intArrayOf(android.R.attr.state_pressed), pressed)
            addState(StateSet.WILD_CARD, def)
        }
    }

    override fun applyTheme(theme: AppTheme) {

        // Each theme value is cast to Int, so a value of any other type throws ClassCastException.
        buttonPrimaryText = theme[ThemeColor.BUTTON_PRIMARY_TEXT] as Int
        rowBgd = theme[ThemeColor.ROW_BGD] as Int
        rowBgdPressed = theme[ThemeColor.ROW_BGD_PRESSED] as Int
        buttonPrimaryBgd = theme[ThemeColor.BUTTON_PRIMARY_BGD] as Int

        // The pressed fill is not read from the theme but is derived by shifting the primary
        // background by 0.08.
        buttonPrimaryBgdPressed = ColorUtil.lightenOrDarkenColorByAmount(buttonPrimaryBgd, 0.08f, true)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor the button keeps its inflated appearance.
        if (isInEditMode) return

        binding.editSettingsChangeAvatar.background = makeButtonBackground()
        binding.editSettingsChangeAvatar.setColorFilter(buttonPrimaryText)
    }

    fun setChangeAvatarClickListener(onClick: () -> Unit) {
        // Each call replaces the previous listener.
        binding.editSettingsChangeAvatar.setOnClickListener { onClick() }
    }
}
