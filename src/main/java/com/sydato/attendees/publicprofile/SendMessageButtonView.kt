/*
 * A send-message row that keeps two icon tint colors and applies them to the chat icon and
 * chevron. The colors start from resources and are replaced by applyTheme. update sets the label
 * with the first name and greys out and disables the row when actions are off.
 */
package com.sydato.attendees.publicprofile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.sydato.attendees.R
import com.sydato.attendees.databinding.ViewPublicProfileSendMessageButtonBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil

import java.util.HashMap

class SendMessageButtonView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), AppThemeThemeable {

    val binding = ViewPublicProfileSendMessageButtonBinding.inflate(LayoutInflater.from(context), this, true)
    private var rowIconPrimary = AppThemeUtil.getColor(context, R.color.row_icon_primary)
    private var rowIconSecondary = AppThemeUtil.getColor(context, R.color.row_icon_secondary)

    /**
     * Re-applies the stored colors, both after inflation and after each theme change, so the icons
     * never keep a stale tint.
     */
    private fun updateColors() {
        binding.rowChatIcon.setColorFilter(rowIconPrimary)
        binding.rowChatChevron.setColorFilter(rowIconSecondary)
    }

    override fun applyTheme(theme: AppTheme) {
        // The theme is a map from theme colors to color ints
        rowIconPrimary = ((theme as HashMap<*, *>)[ThemeColor.ROW_ICON_PRIMARY] as Number).toInt()
        rowIconSecondary = ((theme as HashMap<*, *>)[ThemeColor.ROW_ICON_SECONDARY] as Number).toInt()
        updateColors()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateColors()
    }

    fun update(firstName: String, shouldDisableActionButtons: Boolean) {
        binding.messageButton.text = context.getString(R.string.SEND_MESSAGE, firstName)
        // Both the binding root and this view are toggled, and a disabled row is drawn at alpha
        // 0.5.
        binding.root.isEnabled = !shouldDisableActionButtons
        binding.root.alpha = if (!shouldDisableActionButtons) 1f else 0.5f
        isEnabled = !shouldDisableActionButtons
    }
}
