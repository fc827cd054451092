/*
 * Builds GetAdhocSessionDetailsUseCase objects for Dagger from an I/O dispatcher, a context and a
 * CurrentUserManager. create() only stores the three providers; get() reads each one, casts the
 * result to its parameter type and hands all three to newInstance, which calls the constructor in
 * that same order.
 */
package com.sydato.android.app.activity.guide.details.session.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.persistence.domain.CurrentUserManager;

public final class GetAdhocSessionDetailsUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider contextProvider;

  private final Provider currentUserManagerProvider;

  public GetAdhocSessionDetailsUseCase_Factory(Provider ioDispatcherProvider,
      Provider contextProvider, Provider currentUserManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.contextProvider = contextProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  public static GetAdhocSessionDetailsUseCase_Factory create(
      Provider ioDispatcherProvider, Provider contextProvider,
      Provider currentUserManagerProvider) {
    return new GetAdhocSessionDetailsUseCase_Factory(ioDispatcherProvider, contextProvider, currentUserManagerProvider);
  }

  public static GetAdhocSessionDetailsUseCase newInstance(CoroutineDispatcher ioDispatcher,
      Context context, CurrentUserManager currentUserManager) {
    return new GetAdhocSessionDetailsUseCase(ioDispatcher, context, currentUserManager);
  }

  @Override
  public GetAdhocSessionDetailsUseCase get() {
    // Each call reads every provider again and builds a new use case, so whether the dispatcher
    // and managers are shared depends only on the providers. A provider bound to the wrong type
    // fails here with a ClassCastException.
    return newInstance((CoroutineDispatcher)ioDispatcherProvider.get(), (Context)contextProvider.get(), (CurrentUserManager)currentUserManagerProvider.get());
  }
}
