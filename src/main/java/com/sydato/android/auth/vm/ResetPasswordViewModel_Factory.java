/*
 * Builds ResetPasswordViewModel instances for Dagger: the factory holds providers for the reset
 * password use case, the email validity use case and the saved state handle. get() resolves all
 * three per call and passes them to newInstance, which calls the view model constructor in that
 * order. create gives a static way to build the factory from the same providers.
 */
package com.sydato.android.auth.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.auth.domain.GetIsEmailValidUseCase;
import com.sydato.android.auth.domain.ResetPasswordUseCase;

public final class ResetPasswordViewModel_Factory implements Factory<ResetPasswordViewModel> {
  private final Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;

  private final Provider<GetIsEmailValidUseCase> getIsEmailValidUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ResetPasswordViewModel_Factory(
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider,
      Provider<GetIsEmailValidUseCase> getIsEmailValidUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.resetPasswordUseCaseProvider = resetPasswordUseCaseProvider;
    this.getIsEmailValidUseCaseProvider = getIsEmailValidUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ResetPasswordViewModel get() {
    // Each provider is asked anew on every call, so two view models share a use case only when
    // that provider is scoped to return one instance.
    return newInstance(resetPasswordUseCaseProvider.get(), getIsEmailValidUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static ResetPasswordViewModel_Factory create(
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider,
      Provider<GetIsEmailValidUseCase> getIsEmailValidUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ResetPasswordViewModel_Factory(resetPasswordUseCaseProvider, getIsEmailValidUseCaseProvider, savedStateHandleProvider);
  }

  public static ResetPasswordViewModel newInstance(ResetPasswordUseCase resetPasswordUseCase,
      GetIsEmailValidUseCase getIsEmailValidUseCase, SavedStateHandle savedStateHandle) {
    // Two use cases are passed in separately, the reset action first and the email check second,
    // matching the constructor's parameter order.
    return new ResetPasswordViewModel(resetPasswordUseCase, getIsEmailValidUseCase, savedStateHandle);
  }
}
