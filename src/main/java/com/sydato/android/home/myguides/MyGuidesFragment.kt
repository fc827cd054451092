/*
 * Shows the guides in the local GuideSet, leaving out those still downloading, in a RecyclerView
 * list. A tap opens the guide in ContainerActivity for the current space. The fragment listens on
 * EventBus only between onStart and onStop and rebuilds the list on each GuideSetUpdated event. It
 * also rebuilds the list on every start, to pick up changes made while it was stopped.
 */
package com.sydato.android.home.myguides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.feature.container.ContainerActivity
import com.sydato.android.home.myguides.view.MyGuidesAdapter
import com.sydato.module_common.GuideParams
import com.sydato.persistence.events.GuideSetUpdated
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.guideset.guide.GuideDownloading
import com.sydato.persistence.spaces.SpacesManager
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The guides downloaded to this device (those still downloading left out); one opens on a tap.
 */
@AndroidEntryPoint
class MyGuidesFragment : Hilt_MyGuidesFragment() {

    /**
     * The space uid is read at tap time and may be null when no space is current.
     */
    private val adapter = MyGuidesAdapter { guide ->
        startActivity(ContainerActivity.makeIntent(requireContext(),
            GuideParams(SpacesManager.get().currentSpace?.uid, guide.guideId), false))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@MyGuidesFragment.adapter
        }
    }

    /**
     * Registering here, with a refresh right after, covers updates posted while the fragment was
     * stopped and not listening.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        showGuides()
    }

    override fun onStop() {
        // Matches the registration in onStart, so each start registers once and no events reach a
        // stopped fragment.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /**
     * Delivered on the main thread, because showGuides replaces the adapter's data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GuideSetUpdated) {
        showGuides()
    }

    private fun showGuides() {
        // Reads the whole GuideSet on each call. A guide that is still a GuideDownloading is left
        // out, and it appears once an update replaces it with another kind of entry.
        adapter.guides = GuideSet.get().getGuides().filter { it !is GuideDownloading }
    }
}
