package com.sydato.android.home.myguides.view

import android.app.Application
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.databinding.LargeHomeCardBinding
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.guideset.guide.GuideSummary
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyGuidesAdapterTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun oneGuideShowsItsCardWhichOpensIt() {
        val guide = Guide(GuideBundle("pid-7", app), GuideSummary().apply { id = "7"; name = "Expo" }, app, null)
        val opened = mutableListOf<Guide>()
        val adapter = MyGuidesAdapter { opened += it }.apply { guides = listOf(guide) }

        assertEquals(2, adapter.itemCount)
        assertEquals(MyGuidesAdapter.TYPE_GUIDE, adapter.getItemViewType(1))
        val holder = adapter.createViewHolder(FrameLayout(app), adapter.getItemViewType(1))
        adapter.bindViewHolder(holder, 1)
        assertEquals("Expo", LargeHomeCardBinding.bind(holder.itemView).title.text.toString())
        holder.itemView.performClick()
        assertEquals(listOf(guide), opened)
    }
}
