/*
 * Shows the HomeFeedUIItem cards that FindGuidesFragment builds. getItemViewType maps each item
 * kind to a type constant, and onCreateViewHolder inflates the matching binding and holder for
 * that type. onBindViewHolder then casts the holder back according to the item's kind and binds
 * the item. Setting items replaces the whole list and redraws every card.
 */
package com.sydato.android.home.findguides.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.databinding.HomeFeedCategoriesBinding
import com.sydato.android.databinding.HomeFeedFooterBinding
import com.sydato.android.databinding.HomeFeedLoginBinding
import com.sydato.android.databinding.HomeFeedNoConnectionBinding
import com.sydato.android.databinding.HomeFeedPassphraseBinding
import com.sydato.android.databinding.HomeFeedSearchBinding
import com.sydato.android.databinding.LargeHomeCardBinding
import com.sydato.android.home.findguides.model.HomeFeedUIItem
import com.sydato.android.home.findguides.view.viewholder.BaseHomeFeedItemViewHolder
import com.sydato.android.home.findguides.view.viewholder.HomeFeedCategoriesViewHolder
import com.sydato.android.home.findguides.view.viewholder.HomeFeedFooterViewHolder
import com.sydato.android.home.findguides.view.viewholder.HomeFeedGuideViewHolder
import com.sydato.android.home.findguides.view.viewholder.HomeFeedLoginViewHolder
import com.sydato.android.home.findguides.view.viewholder.HomeFeedNoConnectionViewHolder
import com.sydato.android.home.findguides.view.viewholder.HomeFeedPassphraseViewHolder
import com.sydato.android.home.findguides.view.viewholder.HomeFeedSearchViewHolder

/**
 * The cards of the home feed, one holder kind per kind of item.
 */
class HomeFeedAdapter : RecyclerView.Adapter<BaseHomeFeedItemViewHolder>() {

    /**
     * Assigning a new list is the only way to change the cards. notifyDataSetChanged rebinds every
     * visible card, because no finer change is reported.
     */
    var items: List<HomeFeedUIItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    /**
     * The when is an expression over a sealed class, so a new HomeFeedUIItem kind will not compile
     * until it is given a type here.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is HomeFeedUIItem.SearchItem -> TYPE_SEARCH
        is HomeFeedUIItem.PassphraseItem -> TYPE_PASSPHRASE
        is HomeFeedUIItem.GuideItem -> TYPE_GUIDE
        is HomeFeedUIItem.CategoriesItem -> TYPE_CATEGORIES
        // NoConnectionItem is an object, so it is matched by equality rather than with is.
        HomeFeedUIItem.NoConnectionItem -> TYPE_NO_CONNECTION
        is HomeFeedUIItem.FooterItem -> TYPE_FOOTER
        is HomeFeedUIItem.LoginItem -> TYPE_LOGIN
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHomeFeedItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The branches must match the numbers that getItemViewType returns. TYPE_NO_CONNECTION is
        // the only type without its own branch and falls through to else.
        return when (viewType) {
            TYPE_SEARCH -> HomeFeedSearchViewHolder(HomeFeedSearchBinding.inflate(inflater, parent, false))
            TYPE_PASSPHRASE -> HomeFeedPassphraseViewHolder(HomeFeedPassphraseBinding.inflate(inflater, parent, false))
            TYPE_GUIDE -> HomeFeedGuideViewHolder(LargeHomeCardBinding.inflate(inflater, parent, false))
            TYPE_CATEGORIES -> HomeFeedCategoriesViewHolder(HomeFeedCategoriesBinding.inflate(inflater, parent, false))
            TYPE_FOOTER -> HomeFeedFooterViewHolder(HomeFeedFooterBinding.inflate(inflater, parent, false))
            TYPE_LOGIN -> HomeFeedLoginViewHolder(HomeFeedLoginBinding.inflate(inflater, parent, false))
            else -> HomeFeedNoConnectionViewHolder(HomeFeedNoConnectionBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: BaseHomeFeedItemViewHolder, position: Int) {
        // Each cast relies on RecyclerView binding a position to a holder created for the type
        // getItemViewType gave that position. If the two whens disagree, the cast throws
        // ClassCastException.
        when (val item = items[position]) {
            is HomeFeedUIItem.SearchItem -> (holder as HomeFeedSearchViewHolder).bind(item)
            is HomeFeedUIItem.PassphraseItem -> (holder as HomeFeedPassphraseViewHolder).bind(item)
            is HomeFeedUIItem.GuideItem -> (holder as HomeFeedGuideViewHolder).bind(item)
            is HomeFeedUIItem.CategoriesItem -> (holder as HomeFeedCategoriesViewHolder).bind(item)
            // The no-connection card has nothing to bind.
            HomeFeedUIItem.NoConnectionItem -> Unit
            is HomeFeedUIItem.FooterItem -> (holder as HomeFeedFooterViewHolder).bind(item)
            is HomeFeedUIItem.LoginItem -> (holder as HomeFeedLoginViewHolder).bind(item)
        }
    }

    companion object {
        /**
         * These values only need to be distinct. They serve as RecyclerView view types and are
         * never stored.
         */
        private const val TYPE_SEARCH = 0
        private const val TYPE_PASSPHRASE = 1
        private const val TYPE_GUIDE = 2
        private const val TYPE_NO_CONNECTION = 3
        private const val TYPE_CATEGORIES = 4
        private const val TYPE_FOOTER = 5
        private const val TYPE_LOGIN = 6
    }
}
