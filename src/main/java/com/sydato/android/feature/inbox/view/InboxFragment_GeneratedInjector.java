package com.sydato.android.feature.inbox.view;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for InboxFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a InboxFragment.
 */
@GeneratedEntryPoint
public interface InboxFragment_GeneratedInjector {
  void injectInboxFragment(InboxFragment inboxFragment);
}
