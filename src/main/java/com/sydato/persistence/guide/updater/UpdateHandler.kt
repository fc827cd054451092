/*
 * Relays the update events of one guide to an UpdateController.UpdateControllerListener on the
 * thread whose Looper this Handler uses. Each send method posts a Message whose Bundle holds one
 * flag key. handleMessage maps that key to the matching listener callback, passing guideId. When
 * the update finishes, the handler clears the image, manifest and guide caches. If the Context is
 * still reachable, it then also stores the last-open date, reinitializes the GuideSet and
 * refreshes alarms, and only then reports completion.
 */
package com.sydato.persistence.guide.updater

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message

import com.sydato.persistence.AlarmUpdater
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.BundlePersistence
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideUtil
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.guideset.guide.Guide
import com.squareup.picasso.Picasso
import com.squareup.picasso.PicassoTools

import java.lang.ref.WeakReference

import org.joda.time.DateTime

class UpdateHandler(
    private val guide: Guide,
    context: Context,
    private val eventReminderReceiver: Class<out BroadcastReceiver>,
    private val activeUpdateListener: UpdateController.UpdateControllerListener
) : Handler() {

    /**
     * A weak reference lets the Context be collected while messages are pending. onFinished then
     * skips the steps that need it.
     */
    private val context = WeakReference<Context>(context)
    private val guideId = guide.guideId
    private val downloadDate: DateTime = GuideUtil.getLastOpenDate(context, guide)

    private val NO_UPDATE_KEY = "NO_UPDATES"
    private val PROGRESS_UPDATE_KEY = "UPDATING"
    private val TOTAL_KEY = "TOTAL"
    private val PROGRESS_KEY = "PROGRESS"
    private val FINISHED_KEY = "FINISHED"
    private val ERROR_KEY = "ERROR"
    private val UPDATED_STARTED_KEY = "UPDATE_STARTED"
    private val APP_UPDATED_NEEDED_KEY = "APP_UPDATE_NEEDED"


    /**
     * The "true" value is never read, because handleMessage only tests whether the key is present.
     */
    private fun createMessage(key: String): Message {
        val message = Message()
        val b = Bundle()
        b.putString(key, "true")
        message.data = b
        return message
    }

    /**
     * The caches are cleared before GuideSet.reInitialize, and the listener is told last, so it
     * only hears of completion after the reload work.
     */
    private fun onFinished() {
        val context = this.context.get()

        PicassoTools.clearCache(Picasso.with(context))

        BundlePersistence.clearManifestCache(guide.productIdentifier)
        Persistence.clearGuideScope(guide.productIdentifier)

        if (context != null) {
            val newDownloadedDate = GuideUtil.getLastOpenDate(context, guide)
            GuideUtil.setGuideLastOpenDate(context, guide, newDownloadedDate)

            GuideSet.reInitialize(context, BaseSessionState.getInstance(), eventReminderReceiver)
            AlarmUpdater(context, eventReminderReceiver, guideId.toInt()).update()
        }

        activeUpdateListener.onFinished(guideId)
    }

    /**
     * Keys are tested in a fixed order, and only the first match acts. A progress message also
     * carries PROGRESS_KEY and TOTAL_KEY, but it is recognized by PROGRESS_UPDATE_KEY. A Bundle
     * with none of these keys is ignored.
     */
    override fun handleMessage(msg: Message) {
        val b = msg.data
        if (b.containsKey(NO_UPDATE_KEY)) {
            activeUpdateListener.onNoUpdateAvailable(guideId)
        } else if (b.containsKey(PROGRESS_UPDATE_KEY)) {
            // Bundle.getInt returns 0 for a missing key, so a progress message without counts
            // reports 0 of 0.
            val progress = b.getInt(PROGRESS_KEY)
            val total = b.getInt(TOTAL_KEY)
            activeUpdateListener.onProgress(guideId, progress, total)
        } else if (b.containsKey(FINISHED_KEY)) {
            onFinished()
        } else if (b.containsKey(ERROR_KEY)) {
            activeUpdateListener.onError(guideId)
        } else if (b.containsKey(UPDATED_STARTED_KEY)) {
            activeUpdateListener.onUpdateStarted(guideId)
        } else if (b.containsKey(APP_UPDATED_NEEDED_KEY)) {
            activeUpdateListener.onAppUpdateNeeded()
        }
    }

    fun sendOnNoUpdateAvailable() {
        sendMessage(createMessage(NO_UPDATE_KEY))
    }

    /**
     * Both counts ride in the same Bundle as the flag key. For example, sendOnProgress(3, 10) ends
     * in onProgress(guideId, 3, 10).
     */
    fun sendOnProgress(progress: Int, total: Int) {
        val msg = createMessage(PROGRESS_UPDATE_KEY)
        msg.data.putInt(PROGRESS_KEY, progress)
        msg.data.putInt(TOTAL_KEY, total)
        sendMessage(msg)
    }

    fun sendOnFinished() {
        sendMessage(createMessage(FINISHED_KEY))
    }

    fun sendOnError() {
        sendMessage(createMessage(ERROR_KEY))
    }

    fun sendOnUpdatedStarted() {
        sendMessage(createMessage(UPDATED_STARTED_KEY))
    }

    fun sendOnAppUpdateNeeded() {
        sendMessage(createMessage(APP_UPDATED_NEEDED_KEY))
    }
}
