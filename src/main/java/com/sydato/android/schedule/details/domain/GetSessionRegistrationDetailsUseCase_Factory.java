/*
 * Supplies GetSessionRegistrationDetailsUseCase instances, which need an Android Context, an I/O
 * CoroutineDispatcher and a CurrentUserManager. Each comes from its own provider, stored by create
 * or the constructor. get resolves the three in constructor order and delegates to newInstance,
 * which calls the use case constructor directly.
 */
package com.sydato.android.schedule.details.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import android.content.Context;

import com.sydato.persistence.domain.CurrentUserManager;

public final class GetSessionRegistrationDetailsUseCase_Factory implements Factory<GetSessionRegistrationDetailsUseCase> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  public GetSessionRegistrationDetailsUseCase_Factory(Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    this.contextProvider = contextProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public GetSessionRegistrationDetailsUseCase get() {
    // Order of resolution is context, dispatcher, then current-user manager. A distinct use case
    // is returned on each call.
    return newInstance(contextProvider.get(), ioDispatcherProvider.get(), currentUserManagerProvider.get());
  }

  public static GetSessionRegistrationDetailsUseCase_Factory create(
      Provider<Context> contextProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    return new GetSessionRegistrationDetailsUseCase_Factory(contextProvider, ioDispatcherProvider, currentUserManagerProvider);
  }

  /**
   * Direct construction path for callers already holding the three dependencies; it bypasses the
   * providers entirely.
   */
  public static GetSessionRegistrationDetailsUseCase newInstance(Context context,
      CoroutineDispatcher ioDispatcher, CurrentUserManager currentUserManager) {
    return new GetSessionRegistrationDetailsUseCase(context, ioDispatcher, currentUserManager);
  }
}
