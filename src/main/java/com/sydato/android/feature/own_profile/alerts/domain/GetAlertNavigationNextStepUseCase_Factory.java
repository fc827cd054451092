package com.sydato.android.feature.own_profile.alerts.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.persistence.managers.CurrentSpaceManager;

/**
 * Dagger-style factory: each get() builds a new use case from whatever the three providers return
 * at that moment.
 */
public final class GetAlertNavigationNextStepUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 currentSpaceManagerProvider;

  private final d_2 getInteractFeedCardUseCaseProvider;

  public GetAlertNavigationNextStepUseCase_Factory(d_2 ioDispatcherProvider,
      d_2 currentSpaceManagerProvider,
      d_2 getInteractFeedCardUseCaseProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
    this.getInteractFeedCardUseCaseProvider = getInteractFeedCardUseCaseProvider;
  }

  public static GetAlertNavigationNextStepUseCase_Factory create(d_2 ioDispatcherProvider,
      d_2 currentSpaceManagerProvider,
      d_2 getInteractFeedCardUseCaseProvider) {
    return new GetAlertNavigationNextStepUseCase_Factory(ioDispatcherProvider, currentSpaceManagerProvider, getInteractFeedCardUseCaseProvider);
  }

  /**
   * Builds the use case from dependencies the caller has already resolved, without touching the
   * providers. The argument order must match the constructor.
   */
  public static GetAlertNavigationNextStepUseCase newInstance(K_2 ioDispatcher,
      CurrentSpaceManager currentSpaceManager,
      GetInteractFeedCardUseCase getInteractFeedCardUseCase) {
    return new GetAlertNavigationNextStepUseCase(ioDispatcher, currentSpaceManager, getInteractFeedCardUseCase);
  }

  @Override
  public GetAlertNavigationNextStepUseCase get() {
    // Each provider is queried on every call, so any sharing of dependencies between instances is
    // decided by the providers.
    return newInstance((K_2) ioDispatcherProvider.get(), (CurrentSpaceManager) currentSpaceManagerProvider.get(), (GetInteractFeedCardUseCase) getInteractFeedCardUseCaseProvider.get());
  }
}
