package com.sydato.survey.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.sydato.survey.R
import com.sydato.survey.model.Media
import com.squareup.picasso.Picasso

/**
 * Support for displaying multimedia images in an Horizontal RecyclerView.
 */
class HorizontalImageRVAdapter(private val context: Context, private val photoArray: kotlin.collections.MutableList<Media>, private val isViewing: Boolean, private val deleteClickListener: OnDeleteClickListener) : RecyclerView.Adapter<HorizontalImageRVAdapter.HorizontalViewHolder>() {
    /**
     * Returns the image's item count.
     */
    override fun getItemCount(): Int = photoArray.size

    /**
     * Binds the image data by fetching it from the photoArray.
     */
    override fun onBindViewHolder(holder: HorizontalViewHolder, position: Int) {
        // fit() waits until the ImageView is measured and resizes to its bounds. centerCrop()
        // fills those bounds and crops the overflow. The placeholder shows until loading ends.
        Picasso.with(context)
                .load(photoArray[position].url)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.photo_placeholder)
                .into(holder.image)

        // Set Click Listener for Delete Icon.
        holder.deleteImageView.setOnClickListener({
            // The listener gets the Media item itself, not its index.
            deleteClickListener.onDeleteClick(photoArray[position])
        })
    }

    /**
     * Inflates a new view for an Horizontal Image List item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalViewHolder {
        // Inflated with attachToRoot false, because RecyclerView attaches item views itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.rv_image_list_item, parent, false)
        return HorizontalViewHolder(v)
    }

    /**
     * ViewHolder holding the image and the delete icon of each list item view.
     */
    inner class HorizontalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image                                   = itemView.findViewById(R.id.imageView) as ImageView
        var deleteImageView                         = itemView.findViewById(R.id.deleteImageView) as ImageView

        init { // Hides the delete IV if Viewing the photos
            // isViewing is a val, so hiding the icon once per holder holds for every rebind.
            if (isViewing) deleteImageView.visibility = View.GONE
        }
    }

    /**
     * Interface to handle what happens when the user clicks on the delete image.
     *
     */
    interface OnDeleteClickListener {
        fun onDeleteClick(item: Media)
    }
}
