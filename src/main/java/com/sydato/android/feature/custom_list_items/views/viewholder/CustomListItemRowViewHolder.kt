package com.sydato.android.feature.custom_list_items.views.viewholder

import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.sydato.android.R
import com.sydato.android.databinding.CustomListItemsRowBinding
import com.sydato.android.feature.custom_list_items.model.CustomListItemUiState
import com.sydato.android.util.RoundedTransformation
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.GuideBundleFactory
import com.sydato.ui.util.ColorUtil
import com.sydato.ui.util.DrawableUtil
import com.squareup.picasso.Picasso

@StabilityInferred(parameters = 0)
class CustomListItemRowViewHolder(
    private val binding: CustomListItemsRowBinding
) : BaseCustomListItemViewHolder(binding.root) {
    private val context = binding.root.context
    private val radius = context.resources.getDimension(R.dimen.base_corner_radius).toInt()

    @ColorInt private val rowIconPrimary = ContextCompat.getColor(context, R.color.row_icon_primary)
    @Px
    private val keylineWidth = context.resources.getDimensionPixelSize(R.dimen.base_keyline_width)

    init {
        // The color filter stays on the button when bind later swaps its drawable.
        binding.registrationButton.setColorFilter(rowIconPrimary)
    }

    /**
     * Fetches the product's GuideBundle and returns null for a null or empty name, otherwise that
     * bundle's file URI.
     */
    private fun getThumbnailUri(thumbnail: String?, productId: String): Uri? {
        val bundle: GuideBundle = GuideBundleFactory.get(productId, context)
        return if (TextUtils.isEmpty(thumbnail)) null else bundle.getFileUri(thumbnail)
    }

    private fun setThumbnail(customListItem: CustomListItemUiState.CustomListItem) {
        val rowThumbnail = binding.exhibitorThumbnail
        rowThumbnail.visibility = if (customListItem.doesThumbnailExist) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The early return keeps rows without a thumbnail from sizing the view or loading an
        // image.
        if (!customListItem.doesThumbnailExist) return
        // Converts 50 dp to pixels for the height. At density 2.0 that is 100 px, and at 3.0 it is
        // 150 px.
        rowThumbnail.layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, context.resources.displayMetrics).toInt()
        // Picasso throws on an empty path string, so a missing name loads the fixed text
        // "invalid_url" instead, which names no image.
        val thumbnail: String = if (!customListItem.poiThumbnail.isNullOrEmpty()) {
            getThumbnailUri(customListItem.poiThumbnail, customListItem.productIdentifier).toString()
        } else {
            "invalid_url"
        }

        // Only the empty case tints the background, using card_bgd darkened by 0.05. The layout's
        // background must be a GradientDrawable for this cast to work.
        if (customListItem.poiThumbnail.isNullOrEmpty()) {
            ((rowThumbnail.background) as GradientDrawable).setColor(ColorUtil.darkenColorByAmount(context.resources.getColor(R.color.card_bgd), 0.05f, true))
        }
        // The same tinted small icon serves as the placeholder while loading and as the error
        // image. fit sizes the result to the view before RoundedTransformation runs.
        Picasso.with(context.applicationContext).load(thumbnail).fit()
            .transform(RoundedTransformation(radius, 3))
            .placeholder(DrawableUtil.createVectorDrawable(context, R.drawable.empty_thumbnail_small, R.color.card_icon_secondary))
            .error(DrawableUtil.createVectorDrawable(context, R.drawable.empty_thumbnail_small, R.color.card_icon_secondary))
            .into(rowThumbnail)
    }

    fun bind(customListItem: CustomListItemUiState.CustomListItem) {
        binding.exhibitorTitle.text = customListItem.poiName

        // The snippet is used only when search is enabled and the snippet is non-empty. Otherwise
        // poiLabel is shown, hidden when empty, with its text still set.
        val snippet = if (customListItem.isSearchEnabled) customListItem.snippet else null
        if (!snippet.isNullOrEmpty()) {
            binding.exhibitorBooth.text = Html.fromHtml(snippet)
            binding.exhibitorBooth.visibility = View.VISIBLE
        } else {
            val visibility = if (!TextUtils.isEmpty(customListItem.poiLabel)) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.exhibitorBooth.visibility = visibility
            binding.exhibitorBooth.text = customListItem.poiLabel
        }
        binding.root.contentDescription = customListItem.poiName

        setThumbnail(customListItem)

        // Listeners are replaced on each bind, so a recycled row forwards clicks to the item it
        // now shows.
        binding.root.setOnClickListener { customListItem.onClick() }

        if (customListItem.isTodoFeatureEnabled) {
            if (customListItem.isTodoAdded) {
                binding.registrationButton.visibility = View.VISIBLE
                binding.registrationButton.setImageDrawable(DrawableUtil.createVectorDrawable(context, R.drawable.ic_grid_checkmark_selected))
            } else {
                binding.registrationButton.visibility = View.VISIBLE
                binding.registrationButton.setImageDrawable(context.resources.getDrawable(R.drawable.ic_add_encircled_24))
            }
            binding.registrationButton.setOnClickListener { customListItem.onTodoButtonClicked() }
        } else {
            binding.registrationButton.visibility = View.GONE
        }
    }
}
