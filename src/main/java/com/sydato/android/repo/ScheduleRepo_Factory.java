package com.sydato.android.repo;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

import com.sydato.android.network.LegacyAccountApi;

/**
 * Supplies ScheduleRepo instances. Unlike the neighbouring factories, ioDispatcher comes first in
 * every parameter list, and the API dependency is LegacyAccountApi from the network package.
 */
public final class ScheduleRepo_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 legacyAccountApiProvider;

  private final d_2 contextProvider;

  public ScheduleRepo_Factory(d_2 ioDispatcherProvider,
      d_2 legacyAccountApiProvider, d_2 contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.legacyAccountApiProvider = legacyAccountApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ScheduleRepo get() {
    // Each get() constructs a new ScheduleRepo.
    return newInstance((K_2) ioDispatcherProvider.get(), (LegacyAccountApi) legacyAccountApiProvider.get(),
        (Context) contextProvider.get());
  }

  public static ScheduleRepo_Factory create(d_2 ioDispatcherProvider,
      d_2 legacyAccountApiProvider, d_2 contextProvider) {
    return new ScheduleRepo_Factory(ioDispatcherProvider, legacyAccountApiProvider, contextProvider);
  }

  public static ScheduleRepo newInstance(K_2 ioDispatcher,
      LegacyAccountApi legacyAccountApi, Context context) {
    return new ScheduleRepo(ioDispatcher, legacyAccountApi, context);
  }
}
