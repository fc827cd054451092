package com.sydato.android.schedule.adhoc.create_adhoc.domain;

import D3.d_2;

import Q6.K_2;

import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GetCreateAdhocDefaultDatesUseCase_Factory implements d_2 {
  // Both providers are untyped, so swapped arguments compile and fail with ClassCastException on
  // the first get().
  private final d_2 ioDispatcherProvider;

  private final d_2 contextProvider;

  public GetCreateAdhocDefaultDatesUseCase_Factory(
      d_2 ioDispatcherProvider,
      d_2 contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  // A fresh use case for every call, with the dispatcher and context fetched again each time.
  @Override
  public GetCreateAdhocDefaultDatesUseCase get() {
    return newInstance((K_2) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static GetCreateAdhocDefaultDatesUseCase_Factory create(
      d_2 ioDispatcherProvider,
      d_2 contextProvider) {
    return new GetCreateAdhocDefaultDatesUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetCreateAdhocDefaultDatesUseCase newInstance(K_2 ioDispatcher,
      Context context) {
    return new GetCreateAdhocDefaultDatesUseCase(ioDispatcher, context);
  }
}
