package com.sydato.android.feed.ui

import android.content.Context
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.R
import com.sydato.android.messaging.event.FeedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewHolderJoinTheFunTest {
    private val events = mutableListOf<FeedEvent>()

    @Subscribe
    fun onEvent(event: FeedEvent) {
        events += event
    }

    @Test
    fun tappingAddPhotoPostsAJoinTheFunEvent() {
        val holder = ViewHolderJoinTheFun(FrameLayout(ApplicationProvider.getApplicationContext<Context>()))
        holder.configure()
        EventBus.getDefault().register(this)
        holder.itemView.findViewById<android.view.View>(R.id.joinTheFunAddPhotoButton).performClick()
        EventBus.getDefault().unregister(this)
        assertEquals(listOf(FeedEvent.EventType.JOIN_THE_FUN), events.map { it.type })
    }
}
