/*
 * Builds CreateOrUpdateAdhocSessionUseCase objects from three providers: an IO coroutine
 * dispatcher, an Android Context and the CurrentUserManager. get reads each provider on every
 * call, casts each result to its real type and passes the results in constructor order to
 * newInstance, which calls the constructor directly. create only wraps the providers in a new
 * factory.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.persistence.domain.CurrentUserManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CreateOrUpdateAdhocSessionUseCase_Factory implements Factory {
  // Raw Provider, so its value is cast in get; the constructor stores all three providers as
  // given.
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  private final Provider currentUserManagerProvider;

  public CreateOrUpdateAdhocSessionUseCase_Factory(
      Provider ioDispatcherProvider,
      Provider contextProvider,
      Provider currentUserManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public CreateOrUpdateAdhocSessionUseCase get() {
    // Builds a new use case on every call; whether the dependencies inside it are shared depends
    // on what each provider returns.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (Context) contextProvider.get(), (CurrentUserManager) currentUserManagerProvider.get());
  }

  public static CreateOrUpdateAdhocSessionUseCase_Factory create(
      Provider ioDispatcherProvider,
      Provider contextProvider,
      Provider currentUserManagerProvider) {
    return new CreateOrUpdateAdhocSessionUseCase_Factory(ioDispatcherProvider, contextProvider, currentUserManagerProvider);
  }

  public static CreateOrUpdateAdhocSessionUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context, CurrentUserManager currentUserManager) {
    return new CreateOrUpdateAdhocSessionUseCase(ioDispatcher, context, currentUserManager);
  }
}
