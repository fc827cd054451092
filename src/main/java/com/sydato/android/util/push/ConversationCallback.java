/*
 * Turns a successfully loaded chat conversation into a notification: the callback holds a
 * notification creator and a conversations client, and on success passes both, with the delivered
 * conversation, to a static method on ChatNotificationCreator.
 */
package com.sydato.android.util.push;

import com.twilio.conversations.CallbackListener;
import com.twilio.conversations.Conversation;
import com.twilio.conversations.ConversationsClient;
import com.twilio.util.ErrorInfo;

public final class ConversationCallback implements CallbackListener<Conversation> {

    public final ChatNotificationCreator notificationCreator;
    public final ConversationsClient conversationsClient;

    public ConversationCallback(ChatNotificationCreator notificationCreator, ConversationsClient conversationsClient) {
        this.notificationCreator = notificationCreator;
        this.conversationsClient = conversationsClient;
    }

    @Override
    public void onSuccess(Conversation conversation) {
        // The same two fields set at construction go with every conversation this callback
        // receives.
        ChatNotificationCreator.createNotificationForConversation(notificationCreator, conversationsClient, conversation);
    }
}
