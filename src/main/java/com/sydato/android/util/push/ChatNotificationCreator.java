package com.sydato.android.util.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.sydato.android.R;
import com.sydato.util.NotificationChannelManager;
import com.twilio.conversations.Conversation;
import com.twilio.conversations.ConversationsClient;

/**
 * Builds the notification for a chat message pushed to this device, once its conversation is
 * fetched: titled with the conversation's name, opening the message's link, in the messages
 * channel. A message the signed-in user wrote gets none.
 */
public class ChatNotificationCreator {
    private final Context context;
    private final String author;
    private final String messageBody;
    private final String gbUrl;

    public ChatNotificationCreator(Context context, String author, String messageBody, String gbUrl) {
        this.context = context.getApplicationContext();
        this.author = author;
        this.messageBody = messageBody;
        this.gbUrl = gbUrl;
    }

    public static void createNotificationForConversation(ChatNotificationCreator creator,
                                                         ConversationsClient client,
                                                         Conversation conversation) {
        if (creator.author != null && creator.author.equals(client.getMyIdentity())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(creator.gbUrl)).setPackage(creator.context.getPackageName());
        PendingIntent contentIntent = PendingIntent.getActivity(creator.context, conversation.getSid().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(creator.context, NotificationChannelManager.getMessagesChannelId())
                .setSmallIcon(R.drawable.notification_icon_start)
                .setContentTitle(conversation.getFriendlyName())
                .setContentText(creator.messageBody)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) creator.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification per conversation: a newer message replaces the older one.
        manager.notify(conversation.getSid().hashCode(), builder.build());
    }
}
