/*
 * Supplies GetCreateAdhocDefaultDatesUseCase objects from two providers, an IO coroutine
 * dispatcher and an Android Context. get reads and casts both, then hands them to newInstance,
 * which constructs the use case; create only wraps the providers in a new factory.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class GetCreateAdhocDefaultDatesUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  public GetCreateAdhocDefaultDatesUseCase_Factory(
      Provider ioDispatcherProvider,
      Provider contextProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public GetCreateAdhocDefaultDatesUseCase get() {
    // The arguments follow newInstance's order, dispatcher first and then context; each call
    // yields a fresh use case.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get());
  }

  public static GetCreateAdhocDefaultDatesUseCase_Factory create(
      Provider ioDispatcherProvider,
      Provider contextProvider) {
    return new GetCreateAdhocDefaultDatesUseCase_Factory(ioDispatcherProvider, contextProvider);
  }

  public static GetCreateAdhocDefaultDatesUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context) {
    return new GetCreateAdhocDefaultDatesUseCase(ioDispatcher, context);
  }
}
