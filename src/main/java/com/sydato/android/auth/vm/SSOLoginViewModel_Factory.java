package com.sydato.android.auth.vm;

import inject.InstanceProvider;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.auth.domain.GetUserProfileFromJwtUseCase;

/**
 * Supplies SSOLoginViewModel. Every get() pulls the JWT profile use case and saved state from
 * their providers and returns a new view model.
 */
public final class SSOLoginViewModel_Factory implements InstanceProvider<SSOLoginViewModel> {
  private final InstanceProvider<GetUserProfileFromJwtUseCase> getUserProfileFromJwtUseCaseProvider;

  private final InstanceProvider<SavedStateHandle> savedStateHandleProvider;

  public SSOLoginViewModel_Factory(
      InstanceProvider<GetUserProfileFromJwtUseCase> getUserProfileFromJwtUseCaseProvider,
      InstanceProvider<SavedStateHandle> savedStateHandleProvider) {
    this.getUserProfileFromJwtUseCaseProvider = getUserProfileFromJwtUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public SSOLoginViewModel get() {
    // Nothing is cached between calls; whether dependencies are shared depends only on the
    // providers.
    return newInstance(getUserProfileFromJwtUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static SSOLoginViewModel_Factory create(
      InstanceProvider<GetUserProfileFromJwtUseCase> getUserProfileFromJwtUseCaseProvider,
      InstanceProvider<SavedStateHandle> savedStateHandleProvider) {
    return new SSOLoginViewModel_Factory(getUserProfileFromJwtUseCaseProvider, savedStateHandleProvider);
  }

  public static SSOLoginViewModel newInstance(GetUserProfileFromJwtUseCase getUserProfileFromJwtUseCase,
      SavedStateHandle savedStateHandle) {
    return new SSOLoginViewModel(getUserProfileFromJwtUseCase, savedStateHandle);
  }
}
