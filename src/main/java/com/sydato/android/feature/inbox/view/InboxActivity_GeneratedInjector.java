package com.sydato.android.feature.inbox.view;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for InboxActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a InboxActivity.
 */
@GeneratedEntryPoint
public interface InboxActivity_GeneratedInjector {
  void injectInboxActivity(InboxActivity inboxActivity);
}
