/*
 * Builds SSOLoginViewModel instances for Dagger: get() resolves the use case that reads a user
 * profile from a JWT, together with the saved state handle, and passes both to newInstance, which
 * calls the constructor. create builds the factory from the two providers.
 */
package com.sydato.android.auth.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.auth.domain.GetUserProfileFromJwtUseCase;

public final class SSOLoginViewModel_Factory implements Factory<SSOLoginViewModel> {
  private final Provider<GetUserProfileFromJwtUseCase> getUserProfileFromJwtUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public SSOLoginViewModel_Factory(
      Provider<GetUserProfileFromJwtUseCase> getUserProfileFromJwtUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.getUserProfileFromJwtUseCaseProvider = getUserProfileFromJwtUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SSOLoginViewModel get() {
    // The providers are asked on every call, so each SSO login view model gets its own resolved
    // saved state handle.
    return newInstance(getUserProfileFromJwtUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static SSOLoginViewModel_Factory create(
      Provider<GetUserProfileFromJwtUseCase> getUserProfileFromJwtUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new SSOLoginViewModel_Factory(getUserProfileFromJwtUseCaseProvider, savedStateHandleProvider);
  }

  public static SSOLoginViewModel newInstance(GetUserProfileFromJwtUseCase getUserProfileFromJwtUseCase,
      SavedStateHandle savedStateHandle) {
    // The use case comes first and the handle second, matching the constructor.
    return new SSOLoginViewModel(getUserProfileFromJwtUseCase, savedStateHandle);
  }
}
