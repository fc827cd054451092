package com.sydato.android.repo.datasource;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

/**
 * Supplies MeetingInvitationLocalDataSource instances from a context provider and an ioDispatcher
 * provider. Each get() constructs a new one.
 */
public final class MeetingInvitationLocalDataSource_Factory implements d_2 {
  private final d_2 contextProvider;

  private final d_2 ioDispatcherProvider;

  /**
   * Providers are stored without null checks, so a null one fails only when get() runs.
   */
  public MeetingInvitationLocalDataSource_Factory(d_2 contextProvider,
      d_2 ioDispatcherProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public MeetingInvitationLocalDataSource get() {
    return newInstance((Context) contextProvider.get(), (K_2) ioDispatcherProvider.get());
  }

  public static MeetingInvitationLocalDataSource_Factory create(d_2 contextProvider,
      d_2 ioDispatcherProvider) {
    return new MeetingInvitationLocalDataSource_Factory(contextProvider, ioDispatcherProvider);
  }

  public static MeetingInvitationLocalDataSource newInstance(Context context,
      K_2 ioDispatcher) {
    return new MeetingInvitationLocalDataSource(context, ioDispatcher);
  }
}
