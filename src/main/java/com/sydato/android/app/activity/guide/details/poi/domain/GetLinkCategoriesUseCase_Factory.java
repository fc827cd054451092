/*
 * Builds GetLinkCategoriesUseCase objects from a CoroutineDispatcher and a CurrentUserManager, the
 * same two dependencies the restricted-item factory uses. The constructor or create stores the
 * providers. get calls each provider once, in that order, and passes the values through
 * newInstance to the use case constructor, producing a new object per call with nothing cached.
 */
package com.sydato.android.app.activity.guide.details.poi.domain;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import com.sydato.persistence.domain.CurrentUserManager;

public final class GetLinkCategoriesUseCase_Factory implements Factory<GetLinkCategoriesUseCase> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CurrentUserManager> currentUserManagerProvider;

  /**
   * Both providers are kept as given; nothing is resolved until get is called.
   */
  public GetLinkCategoriesUseCase_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public GetLinkCategoriesUseCase get() {
    return newInstance(ioDispatcherProvider.get(), currentUserManagerProvider.get());
  }

  public static GetLinkCategoriesUseCase_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CurrentUserManager> currentUserManagerProvider) {
    return new GetLinkCategoriesUseCase_Factory(ioDispatcherProvider, currentUserManagerProvider);
  }

  public static GetLinkCategoriesUseCase newInstance(CoroutineDispatcher ioDispatcher,
      CurrentUserManager currentUserManager) {
    return new GetLinkCategoriesUseCase(ioDispatcher, currentUserManager);
  }
}
