package com.sydato.android.feature.custom_list_items.domain;

import D3.d_2;

import Q6.K_2;

import com.sydato.persistence.domain.CurrentUserManager;

/**
 * Each get() returns a new GetIsLimitedContentForCustomListItemsUseCase. The dispatcher comes
 * first, then the CurrentUserManager, matching newInstance.
 */
public final class GetIsLimitedContentForCustomListItemsUseCase_Factory implements d_2 {
  private final d_2 ioDispatcherProvider;

  private final d_2 currentUserManagerProvider;

  public GetIsLimitedContentForCustomListItemsUseCase_Factory(
      d_2 ioDispatcherProvider,
      d_2 currentUserManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public GetIsLimitedContentForCustomListItemsUseCase get() {
    // The casts throw ClassCastException if a provider's binding changes type. Swapping the two
    // providers would also fail here.
    return newInstance((K_2) ioDispatcherProvider.get(), (CurrentUserManager) currentUserManagerProvider.get());
  }

  public static GetIsLimitedContentForCustomListItemsUseCase_Factory create(
      d_2 ioDispatcherProvider, d_2 currentUserManagerProvider) {
    return new GetIsLimitedContentForCustomListItemsUseCase_Factory(ioDispatcherProvider, currentUserManagerProvider);
  }

  public static GetIsLimitedContentForCustomListItemsUseCase newInstance(
      K_2 ioDispatcher, CurrentUserManager currentUserManager) {
    return new GetIsLimitedContentForCustomListItemsUseCase(ioDispatcher, currentUserManager);
  }
}
