package com.sydato.android.auth.vm;

import inject.InstanceProvider;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.auth.domain.AcceptEulaUseCase;

/**
 * Supplies EulaAgreementViewModel. Each get() resolves the accept use case and saved state again
 * and builds a new view model.
 */
public final class EulaAgreementViewModel_Factory implements InstanceProvider<EulaAgreementViewModel> {
  private final InstanceProvider<AcceptEulaUseCase> acceptEulaUseCaseProvider;

  private final InstanceProvider<SavedStateHandle> savedStateHandleProvider;

  public EulaAgreementViewModel_Factory(InstanceProvider<AcceptEulaUseCase> acceptEulaUseCaseProvider,
      InstanceProvider<SavedStateHandle> savedStateHandleProvider) {
    this.acceptEulaUseCaseProvider = acceptEulaUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EulaAgreementViewModel get() {
    // Providers are read on every call and never stored, so any scoping is left to the providers.
    return newInstance(acceptEulaUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static EulaAgreementViewModel_Factory create(
      InstanceProvider<AcceptEulaUseCase> acceptEulaUseCaseProvider,
      InstanceProvider<SavedStateHandle> savedStateHandleProvider) {
    return new EulaAgreementViewModel_Factory(acceptEulaUseCaseProvider, savedStateHandleProvider);
  }

  public static EulaAgreementViewModel newInstance(AcceptEulaUseCase acceptEulaUseCase,
      SavedStateHandle savedStateHandle) {
    return new EulaAgreementViewModel(acceptEulaUseCase, savedStateHandle);
  }
}
