package com.sydato.android.feature.custom_list_items.views.viewholder

import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.sydato.android.R
import com.sydato.android.databinding.CustomListItemsCardBinding
import com.sydato.android.feature.custom_list_items.model.CustomListItemUiState
import com.sydato.android.util.RoundedTopTransformation
import com.sydato.common.chameleon.core.ColorUtil
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.GuideBundleFactory
import com.sydato.ui.component.ShapeDrawableWithBorder
import com.sydato.ui.util.DrawableUtil
import com.sydato.ui.util.ShapeBuilder
import com.squareup.picasso.Picasso

@StabilityInferred(parameters = 0)
class CustomListItemCardViewHolder(
    private val binding: CustomListItemsCardBinding
) : BaseCustomListItemViewHolder(binding.root) {
    private val context = binding.root.context
    /**
     * Corner radius in pixels, truncated to Int for the thumbnail transformation, while rect uses
     * the float value for the card shape.
     */
    private val radius = context.resources.getDimension(R.dimen.base_corner_radius).toInt()
    private val rect = ShapeBuilder.roundRect().radius(context.resources.getDimension(R.dimen.base_corner_radius)).build()
    @ColorInt private val cardIconPrimary = ContextCompat.getColor(context, R.color.card_icon_primary)
    @ColorInt private val cardBgd = ContextCompat.getColor(context, R.color.card_bgd)
    @ColorInt private val cardKeyline = ContextCompat.getColor(context, R.color.card_keyline)
    @Px
    private val keylineWidth = context.resources.getDimensionPixelSize(R.dimen.base_keyline_width)
    /**
     * One bordered drawable per holder. init fills it with card_bgd and strokes it with
     * card_keyline at keylineWidth.
     */
    private val background = ShapeDrawableWithBorder(rect)

    init {
        background.setStrokeColor(cardKeyline)
        background.setStrokeWidth(keylineWidth)
        background.paint.color = cardBgd
        binding.root.background = background
        // The color filter stays on the button when bind later swaps its drawable.
        binding.registrationButton.setColorFilter(cardIconPrimary)
    }

    /**
     * The product's GuideBundle is fetched first, and a null or empty name returns null without
     * looking up a file.
     */
    private fun getThumbnailUri(thumbnail: String?, productId: String): Uri? {
        val bundle = GuideBundleFactory.get(productId, context)
        return if (TextUtils.isEmpty(thumbnail)) null else bundle.getFileUri(thumbnail)
    }

    private fun setThumbnail(customListItem: CustomListItemUiState.CustomListItem) {
        val cardThumbnail = binding.thumbnail
        if (!customListItem.poiThumbnail.isNullOrEmpty()) {
            // fit and centerCrop fill the view, then RoundedTopTransformation is applied with the
            // card radius.
            Picasso.with(context.applicationContext)
                .load(getThumbnailUri(customListItem.poiThumbnail, customListItem.productIdentifier))
                .fit()
                .centerCrop()
                .transform(RoundedTopTransformation(radius, 0))
                .into(cardThumbnail)
        } else {
            // Cancels any load still running for this recycled view, so an earlier item's image
            // does not land over the empty state.
            Picasso.with(context.applicationContext).cancelRequest(cardThumbnail)
            // The placeholder background is cast to GradientDrawable and filled with card_bgd
            // darkened by 0.05, so the empty tile differs slightly from the card.
            cardThumbnail.setBackgroundResource(R.drawable.photo_placeholder_bgd)
            (cardThumbnail.background.current as GradientDrawable).setColor(ColorUtil.darkenColorByAmount(context.resources.getColor(R.color.card_bgd), 0.05f, true))
            cardThumbnail.setImageDrawable(DrawableUtil.createVectorDrawable(context, R.drawable.empty_thumbnail_large, R.color.card_icon_secondary))
            cardThumbnail.scaleType = ImageView.ScaleType.CENTER
        }
    }

    fun bind(customListItem: CustomListItemUiState.CustomListItem) {
        binding.exhibitorTitle.text = customListItem.poiName

        // The snippet is used only when search is enabled and the snippet is non-empty. Otherwise
        // the label is shown, and an empty label hides the view while its text is still set.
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

        // The title also serves as the accessibility description of the whole card.
        binding.root.contentDescription = customListItem.poiName
        setThumbnail(customListItem)

        if (customListItem.isTodoFeatureEnabled) {
            if (customListItem.isTodoAdded) {
                binding.registrationButton.visibility = View.VISIBLE
                binding.registrationButton.setImageDrawable(DrawableUtil.createVectorDrawable(context, R.drawable.ic_grid_checkmark_selected))
            } else {
                binding.registrationButton.visibility = View.VISIBLE
                binding.registrationButton.setImageDrawable(context.resources.getDrawable(R.drawable.ic_add_encircled_24))
            }
            // Listeners are set on each bind, so a recycled holder calls the lambdas of the item
            // it now shows.
            binding.registrationButton.setOnClickListener { customListItem.onTodoButtonClicked() }
        } else {
            binding.registrationButton.visibility = View.GONE
        }

        binding.root.setOnClickListener { customListItem.onClick() }
    }
}
