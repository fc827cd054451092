package com.sydato.android.feature.own_profile.messages.search;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for ConversationSearchActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a ConversationSearchActivity.
 */
@GeneratedEntryPoint
public interface ConversationSearchActivity_GeneratedInjector {
  void injectConversationSearchActivity(ConversationSearchActivity conversationSearchActivity);
}
