/*
 * Supplies GetIsLimitedContentForCustomListItemsUseCase objects to Dagger. get() pulls a
 * CoroutineDispatcher and a CurrentUserManager from the two providers on every call and passes
 * them to newInstance, which runs the constructor, so each call yields a new use case.
 */
package com.sydato.android.feature.custom_list_items.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.persistence.domain.CurrentUserManager;

public final class GetIsLimitedContentForCustomListItemsUseCase_Factory implements Factory {
  private final Provider ioDispatcherProvider;

  private final Provider currentUserManagerProvider;

  public GetIsLimitedContentForCustomListItemsUseCase_Factory(
      Provider ioDispatcherProvider,
      Provider currentUserManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public GetIsLimitedContentForCustomListItemsUseCase get() {
    // Both raw providers return Object; a provider bound to the wrong type surfaces here as a
    // ClassCastException rather than at construction.
    return newInstance((CoroutineDispatcher) ioDispatcherProvider.get(), (CurrentUserManager) currentUserManagerProvider.get());
  }

  /**
   * Only stores the providers; nothing is fetched until get() is called.
   */
  public static GetIsLimitedContentForCustomListItemsUseCase_Factory create(
      Provider ioDispatcherProvider, Provider currentUserManagerProvider) {
    return new GetIsLimitedContentForCustomListItemsUseCase_Factory(ioDispatcherProvider, currentUserManagerProvider);
  }

  public static GetIsLimitedContentForCustomListItemsUseCase newInstance(
      CoroutineDispatcher ioDispatcher, CurrentUserManager currentUserManager) {
    return new GetIsLimitedContentForCustomListItemsUseCase(ioDispatcher, currentUserManager);
  }
}
