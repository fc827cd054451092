package com.sydato.android.feature.message;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for MessageActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a MessageActivity.
 */
@GeneratedEntryPoint
public interface MessageActivity_GeneratedInjector {
  void injectMessageActivity(MessageActivity messageActivity);
}
