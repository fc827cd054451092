/*
 * Builds MagicLinkViewModel instances for Dagger from three providers: magic link validation use
 * case, sign-up metrics and saved state handle. get() resolves all three on every call and
 * forwards them, in that order, to newInstance, which invokes the view model constructor. create
 * constructs the factory itself from the same providers.
 */
package com.sydato.android.auth.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.auth.domain.ValidateMagicLinkUseCase;
import com.sydato.android.registration.SignUpMetrics;

public final class MagicLinkViewModel_Factory implements Factory<MagicLinkViewModel> {
  private final Provider<ValidateMagicLinkUseCase> validateMagicLinkUseCaseProvider;

  private final Provider<SignUpMetrics> signUpMetricsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MagicLinkViewModel_Factory(
      Provider<ValidateMagicLinkUseCase> validateMagicLinkUseCaseProvider,
      Provider<SignUpMetrics> signUpMetricsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.validateMagicLinkUseCaseProvider = validateMagicLinkUseCaseProvider;
    this.signUpMetricsProvider = signUpMetricsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MagicLinkViewModel get() {
    // Each call returns a distinct view model; the use case and metrics it gets are shared only as
    // far as their providers' scopes allow.
    return newInstance(validateMagicLinkUseCaseProvider.get(), signUpMetricsProvider.get(), savedStateHandleProvider.get());
  }

  public static MagicLinkViewModel_Factory create(
      Provider<ValidateMagicLinkUseCase> validateMagicLinkUseCaseProvider,
      Provider<SignUpMetrics> signUpMetricsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MagicLinkViewModel_Factory(validateMagicLinkUseCaseProvider, signUpMetricsProvider, savedStateHandleProvider);
  }

  public static MagicLinkViewModel newInstance(
      ValidateMagicLinkUseCase validateMagicLinkUseCase, SignUpMetrics signUpMetrics,
      SavedStateHandle savedStateHandle) {
    // The parameter order must stay in step with the constructor fields above and with get(),
    // since this is the single place the view model is built.
    return new MagicLinkViewModel(validateMagicLinkUseCase, signUpMetrics, savedStateHandle);
  }
}
