/*
 * Builds one speed-dial row: a small action button with an optional text label, filled from a
 * SpeedDialActionItem by bindObject. bindObject leaves both the row and its label fully
 * transparent. Taps on the button reach the caller's listener only once the row's alpha is back to
 * exactly 1, so the owner must fade the row in before it responds.
 */
package com.sydato.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.sydato.ui.databinding.FabSpeedDialActionBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.ui.util.PillOutlineProvider

class SpeedDialActionItemView : FrameLayout {
    private val binding: FabSpeedDialActionBinding

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // With attachToRoot set to true, the inflated layout goes straight into this frame.
        binding = FabSpeedDialActionBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    /**
     * The match on 1f is exact, so a row that is part way through a fade, for example at alpha
     * 0.6, ignores taps.
     */
    private val isActionClickable: Boolean
        get() = alpha == 1f

    private fun setUpFab(
        @ColorRes fabColorRes: Int,
        @ColorRes fabIconColorRes: Int,
        @DrawableRes fabIconRes: Int
    ) {
        binding.actionFab.backgroundTintList = ColorStateList.valueOf(
            AppThemeUtil.getColor(
                context,
                fabColorRes
            )
        )
        binding.actionFab.setImageDrawable(
            DrawableUtil.createVectorDrawable(
                context,
                fabIconRes,
                fabIconColorRes
            )
        )
    }

    private fun setUpLabel(
        labelText: String?,
        @ColorRes labelBackgroundColorRes: Int?,
        @ColorRes labelTextColorRes: Int?
    ) {
        // The label shows only when the text and both colours are given; if any one is null, the
        // label is GONE and only the button shows.
        if (labelText != null && labelBackgroundColorRes != null && labelTextColorRes != null) {
            binding.actionText.visibility = VISIBLE
            binding.actionText.text = labelText
            binding.actionText.setTextColor(
                ColorStateList.valueOf(
                    AppThemeUtil.getColor(
                        context,
                        labelTextColorRes
                    )
                )
            )
            binding.actionText.setBackgroundColor(
                AppThemeUtil.getColor(
                    context,
                    labelBackgroundColorRes
                )
            )
            binding.actionText.outlineProvider = PillOutlineProvider()
        } else {
            binding.actionText.visibility = GONE
        }
    }

    fun bindObject(actionItem: SpeedDialActionItem) {
        setUpLabel(
            actionItem.labelText,
            actionItem.labelBackgroundColorRes,
            actionItem.labelTextColorRes
        )
        setUpFab(actionItem.fabColorRes, actionItem.fabIconColorRes, actionItem.fabIconRes)
        // The row takes its id from the item, so sibling rows can be placed above it by id.
        id = actionItem.id

        //Animation tweaks
        binding.actionText.alpha = 0f
        // Both start at 0 so that a fade to 1 reveals them; until then the row also ignores taps.
        alpha = 0f
    }

    fun disable() {
        // A GONE row gets no animator when a speed dial builds its fade sequence.
        visibility = GONE
    }

    fun enable() {
        visibility = VISIBLE
    }

    val label: View
        get() = binding.actionText

    /**
     * The listener is set on the inner button, not on this frame, and wrapped in the alpha check;
     * passing null still installs a wrapper, which then does nothing.
     */
    override fun setOnClickListener(onClickListener: OnClickListener?) {
        binding.actionFab.setOnClickListener { view ->
            if (isActionClickable) {
                onClickListener?.onClick(view)
            }
        }
    }

    /**
     * Leaving the three label fields null, as they are by default, gives a row with no label.
     */
    class SpeedDialActionItem(
        val id: Int,
        @ColorRes val fabColorRes: Int,
        @ColorRes val fabIconColorRes: Int,
        @DrawableRes val fabIconRes: Int,
        val labelText: String? = null,
        @ColorRes val labelBackgroundColorRes: Int? = null,
        @ColorRes val labelTextColorRes: Int? = null
    )

}
