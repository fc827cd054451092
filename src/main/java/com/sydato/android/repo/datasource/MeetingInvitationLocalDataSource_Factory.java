/*
 * Builds MeetingInvitationLocalDataSource objects, the type MeetingInvitationRepo_Factory casts
 * its second provider to. Each get() takes a Context and a CoroutineDispatcher from the two
 * providers and creates a new instance through newInstance. The create() method returns a factory
 * over the same two providers.
 */
package com.sydato.android.repo.datasource;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

public final class MeetingInvitationLocalDataSource_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider ioDispatcherProvider;

  public MeetingInvitationLocalDataSource_Factory(Provider contextProvider,
      Provider ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MeetingInvitationLocalDataSource get() {
    // No instance is kept between calls, so each get() returns a new data source, even when the
    // providers return the same context and dispatcher.
    return newInstance((Context) contextProvider.get(), (CoroutineDispatcher) ioDispatcherProvider.get());
  }

  public static MeetingInvitationLocalDataSource_Factory create(Provider contextProvider,
      Provider ioDispatcherProvider) {
    return new MeetingInvitationLocalDataSource_Factory(contextProvider, ioDispatcherProvider);
  }

  public static MeetingInvitationLocalDataSource newInstance(Context context,
      CoroutineDispatcher ioDispatcher) {
    return new MeetingInvitationLocalDataSource(context, ioDispatcher);
  }
}
