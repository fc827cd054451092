/*
 * Builds EulaAgreementViewModel instances for Dagger: get() resolves the AcceptEulaUseCase and
 * saved state handle providers and passes both to newInstance, which calls the view model
 * constructor. create wraps the two providers into a factory.
 */
package com.sydato.android.auth.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.auth.domain.AcceptEulaUseCase;

public final class EulaAgreementViewModel_Factory implements Factory<EulaAgreementViewModel> {
  private final Provider<AcceptEulaUseCase> acceptEulaUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public EulaAgreementViewModel_Factory(Provider<AcceptEulaUseCase> acceptEulaUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.acceptEulaUseCaseProvider = acceptEulaUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EulaAgreementViewModel get() {
    // Both providers are asked on each call, so every view model this returns gets a freshly
    // resolved saved state handle.
    return newInstance(acceptEulaUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static EulaAgreementViewModel_Factory create(
      Provider<AcceptEulaUseCase> acceptEulaUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EulaAgreementViewModel_Factory(acceptEulaUseCaseProvider, savedStateHandleProvider);
  }

  public static EulaAgreementViewModel newInstance(AcceptEulaUseCase acceptEulaUseCase,
      SavedStateHandle savedStateHandle) {
    // The constructor takes the use case first and the handle second, as get() supplies them.
    return new EulaAgreementViewModel(acceptEulaUseCase, savedStateHandle);
  }
}
