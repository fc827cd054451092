/*
 * Supplies AdHocSelectLocationViewModel instances by combining a GetLocationsUseCase and a
 * CurrentGuideManager taken from providers. create captures the two providers, and get resolves
 * them and forwards to newInstance. newInstance calls the view model constructor directly, so code
 * that already holds both objects can skip the providers.
 */
package com.sydato.android.schedule.adhoc.select_location.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.sydato.android.schedule.adhoc.select_location.domain.GetLocationsUseCase;
import com.sydato.persistence.managers.CurrentGuideManager;

public final class AdHocSelectLocationViewModel_Factory implements Factory<AdHocSelectLocationViewModel> {
  private final Provider<GetLocationsUseCase> getLocationsUseCaseProvider;

  private final Provider<CurrentGuideManager> currentGuideManagerProvider;

  public AdHocSelectLocationViewModel_Factory(
      Provider<GetLocationsUseCase> getLocationsUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    this.getLocationsUseCaseProvider = getLocationsUseCaseProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
  }

  @Override
  public AdHocSelectLocationViewModel get() {
    // The use-case provider is resolved first, then the guide-manager provider, and a distinct
    // view model is constructed on every call.
    return newInstance(getLocationsUseCaseProvider.get(), currentGuideManagerProvider.get());
  }

  public static AdHocSelectLocationViewModel_Factory create(
      Provider<GetLocationsUseCase> getLocationsUseCaseProvider,
      Provider<CurrentGuideManager> currentGuideManagerProvider) {
    return new AdHocSelectLocationViewModel_Factory(getLocationsUseCaseProvider, currentGuideManagerProvider);
  }

  public static AdHocSelectLocationViewModel newInstance(GetLocationsUseCase getLocationsUseCase,
      CurrentGuideManager currentGuideManager) {
    return new AdHocSelectLocationViewModel(getLocationsUseCase, currentGuideManager);
  }
}
