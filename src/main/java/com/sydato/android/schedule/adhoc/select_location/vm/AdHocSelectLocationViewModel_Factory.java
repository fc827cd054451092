package com.sydato.android.schedule.adhoc.select_location.vm;

import inject.InstanceProvider;

import com.sydato.android.schedule.adhoc.select_location.domain.GetLocationsUseCase;
import com.sydato.persistence.managers.CurrentGuideManager;

/**
 * Supplies AdHocSelectLocationViewModel instances. Every get() constructs a fresh view model, so
 * keeping one per screen is up to whoever holds the result.
 */
public final class AdHocSelectLocationViewModel_Factory implements InstanceProvider<AdHocSelectLocationViewModel> {
  private final InstanceProvider<GetLocationsUseCase> getLocationsUseCaseProvider;

  private final InstanceProvider<CurrentGuideManager> currentGuideManagerProvider;

  public AdHocSelectLocationViewModel_Factory(
      InstanceProvider<GetLocationsUseCase> getLocationsUseCaseProvider,
      InstanceProvider<CurrentGuideManager> currentGuideManagerProvider) {
    this.getLocationsUseCaseProvider = getLocationsUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public AdHocSelectLocationViewModel get() {
    // Both providers are asked again on every call. A provider that builds new objects therefore
    // gives each view model its own use case.
    return newInstance(getLocationsUseCaseProvider.get(), currentGuideManagerProvider.get());
  }

  public static AdHocSelectLocationViewModel_Factory create(
      InstanceProvider<GetLocationsUseCase> getLocationsUseCaseProvider,
      InstanceProvider<CurrentGuideManager> currentGuideManagerProvider) {
    return new AdHocSelectLocationViewModel_Factory(getLocationsUseCaseProvider, currentGuideManagerProvider);
  }

  public static AdHocSelectLocationViewModel newInstance(GetLocationsUseCase getLocationsUseCase,
      CurrentGuideManager currentGuideManager) {
    return new AdHocSelectLocationViewModel(getLocationsUseCase, currentGuideManager);
  }
}
