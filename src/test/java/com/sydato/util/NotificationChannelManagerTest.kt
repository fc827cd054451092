/*
 * Checks that app startup under Robolectric has created every notification channel. It reads the
 * system NotificationManager's channels and compares their ids and resource-backed names with a
 * fixed map.
 */
package com.sydato.util

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationChannelManagerTest {

    @Test
    fun appStartCreatesEveryChannelNamedFromResources() {
        // No channel setup is called here. Robolectric creates the application and runs its
        // onCreate before the test, so the channels must come from that startup.
        val context = ApplicationProvider.getApplicationContext<Context>()

        val manager = context.getSystemService(NotificationManager::class.java)!!
        val channels = manager.notificationChannels.associate { it.id to it.name.toString() }
        // Comparing whole maps makes any extra, missing or renamed channel fail.
        assertEquals(
            mapOf(
                "guideNotificationChannel" to "Guide notifications",
                "messagesChannel" to "Messages",
                "alertsChannel" to "Alerts",
                "connectionsChannel" to "Connections",
                "sessionReminders" to "Session reminders",
                "tourMedia" to "Tour audio",
                "interactUploads" to "Uploads",
            ),
            channels,
        )
    }
}
