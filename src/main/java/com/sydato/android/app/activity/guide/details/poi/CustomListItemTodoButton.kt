/*
 * A FrameLayout button that shows whether a to-do item is added and lets the user add or remove
 * it, with matching text, icon, colors and background. The four colors come from resources in init
 * and are later replaced by applyTheme; both rebuild the background selector from the current
 * values. update hides the view when to-dos are not allowed, and otherwise renders only when the
 * item's added state differs from the last render. isAdded holds that last state, and applyTheme
 * uses it to repaint the icon and text after the first render.
 */
package com.sydato.android.app.activity.guide.details.poi

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.vm.CustomListItemTodoItem
import com.sydato.android.databinding.ViewCustomListTodoButtonBinding
import com.sydato.common.chameleon.ThemeColor
import com.sydato.ui.setTextIfChanged
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.DrawableUtil
import com.sydato.ui.util.StateListDrawableUtil

@StabilityInferred(parameters = 0)
class CustomListItemTodoButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), AppThemeThemeable {

    /**
     * Stays null until update first renders an item, so the first render never matches; afterwards
     * it holds the last rendered added state.
     */
    private var isAdded: Boolean? = null

    // Theme Colors
    @ColorInt
    private var buttonFooterText = 0
    @ColorInt
    private var buttonFooterTextSelected = 0
    @ColorInt
    private var buttonFooterBgd = 0
    @ColorInt
    private var buttonFooterBgdSelected = 0

    private val binding: ViewCustomListTodoButtonBinding = ViewCustomListTodoButtonBinding.inflate(
        LayoutInflater.from(
            context
        ), this, true
    )

    init {
        buttonFooterText = ContextCompat.getColor(context, R.color.button_footer_text)
        buttonFooterTextSelected =
            ContextCompat.getColor(context, R.color.button_footer_text_selected)
        buttonFooterBgd = ContextCompat.getColor(context, R.color.button_footer_bgd)
        buttonFooterBgdSelected =
            ContextCompat.getColor(context, R.color.button_footer_bgd_selected)

        // The selector is built after the colors are loaded because it takes their current values;
        // applyTheme rebuilds it when they change.
        background = createSelector()
    }

    private fun createSelector(): Drawable {
        val pressedSelectedStates = intArrayOf(
            android.R.attr.state_selected, android.R.attr.state_pressed
        )
        val pressedStates = intArrayOf(
            android.R.attr.state_pressed
        )
        val selectedStates = intArrayOf(
            android.R.attr.state_selected
        )
        val defaultStates = IntArray(0)

        // These state sets pair by index with selectorColors, and the empty default set is last so
        // that it catches everything else; for example, a selected view that is not pressed
        // matches selectedStates and gets buttonFooterBgdSelected.
        val stateStates: Array<IntArray> = arrayOf(
            pressedSelectedStates,
            pressedStates,
            selectedStates,
            defaultStates
        )

        // Pressing does not change the color: both selected entries use buttonFooterBgdSelected
        // and both unselected ones use buttonFooterBgd.
        val selectorColors = intArrayOf(
            buttonFooterBgdSelected,
            buttonFooterBgd,
            buttonFooterBgdSelected,
            buttonFooterBgd
        )

        return StateListDrawableUtil.fromStates(
            stateStates,
            selectorColors
        )
    }

    /**
     * Stores the colors, rebuilds the background and refreshes the rendered text colors.
     */
    override fun applyTheme(theme: AppTheme) {
        // Each theme value is cast to Number, so a missing or non-numeric entry makes this cast
        // throw.
        buttonFooterText = (theme[ThemeColor.BUTTON_FOOTER_TEXT] as Number).toInt()
        buttonFooterTextSelected = (theme[ThemeColor.BUTTON_FOOTER_TEXT_SELECTED] as Number).toInt()
        buttonFooterBgd = (theme[ThemeColor.BUTTON_FOOTER_BGD] as Number).toInt()
        buttonFooterBgdSelected = (theme[ThemeColor.BUTTON_FOOTER_BGD_SELECTED] as Number).toInt()

        background = createSelector()
        // Before the first update there is no added state to repaint, so only the background
        // changes.
        isAdded?.let { showAddedColors(it) }
    }

    /** The icon and text in the colors of the added state or of the not-added one. */
    private fun showAddedColors(added: Boolean) {
        // The icon goes in the start slot and is tinted with the same color as the text.
        binding.text.setCompoundDrawablesWithIntrinsicBounds(
            DrawableUtil.tintColorInt(
                context,
                if (added) R.drawable.ic_check_encircled_24 else R.drawable.ic_add_encircled_24,
                if (added) buttonFooterTextSelected else buttonFooterText
            ),
            null, null, null
        )

        binding.text.setTextColor(if (added) buttonFooterTextSelected else buttonFooterText)
    }

    fun update(isTodoAllowed: Boolean, todoItem: CustomListItemTodoItem?) {
        if (isTodoAllowed) {
            visibility = View.VISIBLE
            // Skips all rendering, including the click listener, while there is no item or the
            // added state matches the last render.
            if (todoItem == null || todoItem.isAdded == isAdded) {
                return
            }

            // The listener below captures this value, so a click acts on the state that was
            // rendered.
            val added: Boolean = todoItem.isAdded

            binding.text.setTextIfChanged(
                context.getString(if (added) R.string.INFO_REMOVE else R.string.INFO_TODO),
            )

            contentDescription = context.getString(
                if (added) R.string.INFO_REMOVE else R.string.INFO_TODO
            )

            showAddedColors(added)

            // Each render replaces the previous listener. An item whose added state matches the
            // last render is skipped above, so the listener keeps calling the older item.
            binding.root.setOnClickListener {
                if (!added) {
                    todoItem.onAddClicked()
                } else {
                    todoItem.onRemoveClicked()
                }
            }

            // Setting selected switches the background selector to its selected colors.
            this.isSelected = added
            this.isAdded = added
        } else {
            // Hiding the view leaves isAdded unchanged, so showing it again with the same state
            // skips rendering.
            visibility = View.GONE
        }
    }
}
