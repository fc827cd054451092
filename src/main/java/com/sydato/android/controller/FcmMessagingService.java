package com.sydato.android.controller;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sydato.android.R;
import com.sydato.android.manager.chat.ChatManager;
import com.sydato.android.util.push.ChatNotificationCreator;
import com.sydato.android.util.push.ConversationCallback;
import com.sydato.android.util.push.model.PushNotificationLegacy;
import com.sydato.util.NotificationChannelManager;
import com.twilio.conversations.CallbackListener;
import com.twilio.conversations.ConversationsClient;
import com.twilio.conversations.NotificationPayload;

import java.util.Map;

/**
 * Receives the pushes that {@link FcmPush} registers this device for. A chat message (a Twilio
 * payload naming its conversation) is shown once its conversation is fetched, through
 * {@link ConversationCallback}; any other push is the legacy payload ({@link PushNotificationLegacy}),
 * shown in the guide notifications channel when it asks to be, opening its link.
 */
public class FcmMessagingService extends FirebaseMessagingService {
    /** Where a chat notification leads: the own profile, whose messages hold the conversation. */
    private static final String CHAT_URL = "gb://profile";

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        NotificationPayload chat = new NotificationPayload(data);
        if (!TextUtils.isEmpty(chat.getConversationSid())) {
            onChatMessage(chat);
            return;
        }
        // Data values arrive as text; the metadata object travels as its JSON.
        JsonObject json = new JsonObject();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            if (entry.getKey().equals("meta")) {
                json.add("meta", JsonParser.parseString(entry.getValue()));
            } else {
                json.addProperty(entry.getKey(), entry.getValue());
            }
        }
        PushNotificationLegacy push = new Gson().fromJson(json, PushNotificationLegacy.class);
        if (push.shouldDisplay()) {
            showNotification(push);
        }
    }

    private void onChatMessage(final NotificationPayload chat) {
        String token = ChatManager.INSTANCE.getToken();
        if (token == null) {
            return;
        }
        final ChatNotificationCreator creator = new ChatNotificationCreator(this, chat.getAuthor(), chat.getBody(), CHAT_URL);
        ConversationsClient.create(this, token, ConversationsClient.Properties.newBuilder().createProperties(),
                new CallbackListener<ConversationsClient>() {
                    @Override
                    public void onSuccess(ConversationsClient client) {
                        client.getConversation(chat.getConversationSid(), new ConversationCallback(creator, client));
                    }
                });
    }

    private void showNotification(PushNotificationLegacy push) {
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(push.getGbUrl())).setPackage(getPackageName());
        int id = (int) System.currentTimeMillis();
        PendingIntent contentIntent = PendingIntent.getActivity(this, id, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationChannelManager.getGuideNotificationChannelId())
                .setSmallIcon(R.drawable.notification_icon_start)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(push.getMessage())
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationManagerCompat.from(this).notify(id, builder.build());
    }
}
