/*
 * Registers the app's notification channels with the system when constructed on Android 8.0 (API
 * 26) or later, and does nothing on older versions. Channel ids and name resources live in the
 * companion object and are gathered into two arrays matched by index, so the channel at position i
 * gets the name at position i. The shared instance is set by initialize, which must run before
 * instance is read. Each channel is created at default importance, with its name read from
 * resources through the given context.
 */
package com.sydato.util

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import com.sydato.common.R

class NotificationChannelManager(context: Context) {
    /**
     * Declared before init so both arrays are filled when the loop reads them; keep the order
     * identical to channelNames, since entries pair by index.
     */
    private val channelIds: Array<String> =
            arrayOf(guideNotificationChannelId,
                    messagesChannelId,
                    alertsChannelId,
                    connectionsChannelId,
                    sessionRemindersChannelId,
                    toursMediaChannelId,
                    interactUploadsChannelId)

    /**
     * Every entry is a resource id, so the !! in init does not fail.
     */
    private val channelNames: Array<Int?> = arrayOf(guideNotificationChannelNameRes,
            messagesChannelNameRes,
            alertsChannelNameRes,
            connectionsChannelNameRes,
            sessionRemindersChannelNameRes,
            toursMediaChannelNameRes,
            interactUploadsChannelNameRes)

    companion object {
        // Reading this before initialize throws UninitializedPropertyAccessException.
        lateinit var instance: NotificationChannelManager

        fun initialize(context: Context) {
            instance = NotificationChannelManager(context)
        }

        @JvmStatic
        val guideNotificationChannelId = "guideNotificationChannel"
        @JvmStatic
        val messagesChannelId = "messagesChannel"
        @JvmStatic
        val alertsChannelId = "alertsChannel"
        @JvmStatic
        val connectionsChannelId = "connectionsChannel"
        @JvmStatic
        val sessionRemindersChannelId = "sessionReminders"
        @JvmStatic
        val toursMediaChannelId = "tourMedia"
        @JvmStatic
        val interactUploadsChannelId = "interactUploads"

        @StringRes val guideNotificationChannelNameRes = R.string.guide_notification_channel_name
        @StringRes val messagesChannelNameRes = R.string.messages_channel_name
        @StringRes val alertsChannelNameRes = R.string.alerts_channel_name
        @StringRes val connectionsChannelNameRes = R.string.connections_channel_name
        @StringRes val sessionRemindersChannelNameRes = R.string.session_reminders_channel_name
        @StringRes val toursMediaChannelNameRes = R.string.tours_audio_channel_name
        @StringRes val interactUploadsChannelNameRes = R.string.interact_uploads_channel_name
    }

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val length = channelIds.size
            for (i in 0 until length) {
                // Iterates over all seven ids, taking each name from the same index of
                // channelNames.
                createChannel(channelIds[i], channelNames[i]!!, context, notificationManager)
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private fun createChannel(channelId: String, @StringRes channelNameRes: Int, context: Context, service: NotificationManager) {
        // NotificationChannel needs API 26, which init checks before calling here.
        service.createNotificationChannel(NotificationChannel(channelId, context.getString(channelNameRes), NotificationManager.IMPORTANCE_DEFAULT))
    }
}
