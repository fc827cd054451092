package com.sydato.attendees.repo;

import D3.d_2;

import Q6.K_2;

import com.sydato.attendees.PublicVisibilityApi;

/**
 * Builds a new PublicVisibilityRepo on every get(), fetching both dependencies at that point.
 */
public final class PublicVisibilityRepo_Factory implements d_2 {
  private final d_2 apiProvider;

  private final d_2 ioDispatcherProvider;

  public PublicVisibilityRepo_Factory(d_2 apiProvider,
      d_2 ioDispatcherProvider) {
    this.apiProvider = apiProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static PublicVisibilityRepo_Factory create(d_2 apiProvider,
      d_2 ioDispatcherProvider) {
    return new PublicVisibilityRepo_Factory(apiProvider, ioDispatcherProvider);
  }

  public static PublicVisibilityRepo newInstance(PublicVisibilityApi api,
      K_2 ioDispatcher) {
    return new PublicVisibilityRepo(api, ioDispatcher);
  }

  @Override
  public PublicVisibilityRepo get() {
    // Each cast relies on its field holding the matching dependency. A mismatch throws
    // ClassCastException here.
    return newInstance((PublicVisibilityApi) apiProvider.get(), (K_2) ioDispatcherProvider.get());
  }
}
