package com.sydato.android.home.findguides

import android.content.Context
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.databinding.HomeFeedPassphraseBinding
import com.sydato.android.home.findguides.model.HomeFeedUIItem
import com.sydato.android.home.findguides.view.HomeFeedAdapter
import com.sydato.persistence.Space
import com.sydato.persistence.home.HomeGuide
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FindGuidesFragmentTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun passphraseSpaceShowsThePassphraseCardWhoseButtonAsksForThePassphrase() {
        var asked = 0
        val guide = HomeGuide().apply { id = 7; name = "Expo" }
        val items = FindGuidesFragment.feedItems(Space().apply { passphraseEnabled = true }, listOf(guide), { asked++ }, {}, {})

        assertEquals(listOf(HomeFeedUIItem.SearchItem::class, HomeFeedUIItem.PassphraseItem::class, HomeFeedUIItem.GuideItem::class),
            items.map { it::class })
        val adapter = HomeFeedAdapter().apply { this.items = items }
        val holder = adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(1))
        adapter.bindViewHolder(holder, 1)
        HomeFeedPassphraseBinding.bind(holder.itemView).passphraseEmptyState.button.performClick()
        assertEquals(1, asked)
    }

    @Test
    fun failedFetchShowsTheNoConnectionCardAndNoPassphraseCardWithoutPassphrases() {
        val items = FindGuidesFragment.feedItems(Space().apply { passphraseEnabled = false }, null, {}, {}, {})

        assertEquals(listOf(HomeFeedUIItem.SearchItem::class, HomeFeedUIItem.NoConnectionItem::class), items.map { it::class })
    }
}
