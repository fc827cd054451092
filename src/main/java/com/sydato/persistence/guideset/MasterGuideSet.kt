package com.sydato.persistence.guideset

import android.app.Application
import android.content.BroadcastReceiver
import android.util.Log
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.events.GuideSaveComplete
import com.sydato.persistence.events.GuideSetUpdated
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.guideset.guide.GuideSummary
import com.sydato.persistence.util.ScheduleReminderUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.File

/**
 * Every guide downloaded to this device, read from the bundle folders at construction. Guides
 * saved later join through [GuideSaveComplete].
 */
class MasterGuideSet(
    private val application: Application,
    sessionState: BaseSessionState?,
    val eventReminderReceiver: Class<out BroadcastReceiver>?
) : GuideSet(application, sessionState ?: BaseSessionState.getInstance()) {

    init {
        val root = GuideBundle.getGuideBundleRootDirectory("", application)
        root.listFiles()?.filter { File(it, GuideBundle.DATABASE_NAME).isFile }?.forEach { folder ->
            try {
                val bundle = GuideBundle(folder.name, application)
                add(Guide(bundle, GuideSummary(folder.name, application, eventReminderReceiver), application, eventReminderReceiver))
            } catch (e: RuntimeException) {
                // A broken bundle is left out rather than failing the whole set.
                Log.w("MasterGuideSet", "Skipping unreadable guide bundle " + folder.name, e)
            }
        }
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onEvent(event: GuideSaveComplete) {
        synchronized(this) {
            remove(event.guide.productIdentifier, false)
            add(event.guide)
        }
        GuideSetUpdated.Added(event.guide.productIdentifier).post()
    }

    /**
     * Sets again the reminder alarms of every scheduled session that has not started yet.
     */
    fun updateAlarms() {
        ScheduleReminderUtil.updateAlarms(application, this, eventReminderReceiver)
    }
}
