package com.sydato.android.feature.conversation;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for ConversationActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a ConversationActivity.
 */
@GeneratedEntryPoint
public interface ConversationActivity_GeneratedInjector {
  void injectConversationActivity(ConversationActivity conversationActivity);
}
