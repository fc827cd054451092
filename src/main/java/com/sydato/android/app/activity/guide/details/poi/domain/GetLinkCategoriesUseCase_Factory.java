package com.sydato.android.app.activity.guide.details.poi.domain;

import inject.InstanceProvider;

import dispatch.TaskDispatcher;

import com.sydato.persistence.domain.CurrentUserManager;

/**
 * Takes the same dependency pair as GetIsCustomListItemRestrictedUseCase_Factory. It is a separate
 * type so each use case gets its own provider wiring.
 */
public final class GetLinkCategoriesUseCase_Factory implements InstanceProvider<GetLinkCategoriesUseCase> {
  private final InstanceProvider<TaskDispatcher> ioDispatcherProvider;

  private final InstanceProvider<CurrentUserManager> currentUserManagerProvider;

  public GetLinkCategoriesUseCase_Factory(InstanceProvider<TaskDispatcher> ioDispatcherProvider,
      InstanceProvider<CurrentUserManager> currentUserManagerProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
  }

  @Override
  public GetLinkCategoriesUseCase get() {
    // Both providers are resolved again on every call. Holding the factory does not pin a
    // CurrentUserManager instance.
    return newInstance(ioDispatcherProvider.get(), currentUserManagerProvider.get());
  }

  public static GetLinkCategoriesUseCase_Factory create(
      InstanceProvider<TaskDispatcher> ioDispatcherProvider,
      InstanceProvider<CurrentUserManager> currentUserManagerProvider) {
    return new GetLinkCategoriesUseCase_Factory(ioDispatcherProvider, currentUserManagerProvider);
  }

  public static GetLinkCategoriesUseCase newInstance(TaskDispatcher ioDispatcher,
      CurrentUserManager currentUserManager) {
    return new GetLinkCategoriesUseCase(ioDispatcher, currentUserManager);
  }
}
