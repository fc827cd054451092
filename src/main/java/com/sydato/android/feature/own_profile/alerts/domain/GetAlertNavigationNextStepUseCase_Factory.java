/*
 * Builds GetAlertNavigationNextStepUseCase objects for Dagger from three providers: an IO
 * CoroutineDispatcher, a CurrentSpaceManager and a GetInteractFeedCardUseCase. get() takes one
 * value from each provider and passes them to newInstance, which calls the constructor in that
 * fixed order.
 */
package com.sydato.android.feature.own_profile.alerts.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.persistence.managers.CurrentSpaceManager;

public final class GetAlertNavigationNextStepUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider currentSpaceManagerProvider;

  private final Provider getInteractFeedCardUseCaseProvider;

  public GetAlertNavigationNextStepUseCase_Factory(Provider ioDispatcherProvider,
      Provider currentSpaceManagerProvider,
      Provider getInteractFeedCardUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
    this.getInteractFeedCardUseCaseProvider = getInteractFeedCardUseCaseProvider;
  }

  /**
   * A static equivalent of the constructor; it only stores the providers and does not call any of
   * them.
   */
  public static GetAlertNavigationNextStepUseCase_Factory create(Provider ioDispatcherProvider,
      Provider currentSpaceManagerProvider,
      Provider getInteractFeedCardUseCaseProvider) {
    return new GetAlertNavigationNextStepUseCase_Factory(ioDispatcherProvider, currentSpaceManagerProvider, getInteractFeedCardUseCaseProvider);
  }

  public static GetAlertNavigationNextStepUseCase newInstance(CoroutineDispatcher ioDispatcher,
      CurrentSpaceManager currentSpaceManager,
      GetInteractFeedCardUseCase getInteractFeedCardUseCase) {
    return new GetAlertNavigationNextStepUseCase(ioDispatcher, currentSpaceManager, getInteractFeedCardUseCase);
  }

  @Override
  public GetAlertNavigationNextStepUseCase get() {
    // Each call asks every provider again and builds a fresh use case, so any reuse of the
    // dependencies depends on the providers themselves. The casts assume each provider yields the
    // declared type.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (CurrentSpaceManager) currentSpaceManagerProvider.get(), (GetInteractFeedCardUseCase) getInteractFeedCardUseCaseProvider.get());
  }
}
