package com.sydato.android.auth.vm;

import inject.InstanceProvider;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.auth.domain.ValidateMagicLinkUseCase;
import com.sydato.android.registration.SignUpMetrics;

/**
 * Supplies MagicLinkViewModel from three providers. Each get() resolves all of them again and
 * returns a new view model.
 */
public final class MagicLinkViewModel_Factory implements InstanceProvider<MagicLinkViewModel> {
  private final InstanceProvider<ValidateMagicLinkUseCase> validateMagicLinkUseCaseProvider;

  private final InstanceProvider<SignUpMetrics> signUpMetricsProvider;

  private final InstanceProvider<SavedStateHandle> savedStateHandleProvider;

  public MagicLinkViewModel_Factory(
      InstanceProvider<ValidateMagicLinkUseCase> validateMagicLinkUseCaseProvider,
      InstanceProvider<SignUpMetrics> signUpMetricsProvider,
      InstanceProvider<SavedStateHandle> savedStateHandleProvider) {
    this.validateMagicLinkUseCaseProvider = validateMagicLinkUseCaseProvider;
    this.signUpMetricsProvider = signUpMetricsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MagicLinkViewModel get() {
    // Argument order is link validation use case, sign-up metrics, then saved state; it must match
    // the MagicLinkViewModel constructor.
    return newInstance(validateMagicLinkUseCaseProvider.get(), signUpMetricsProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Same as calling the constructor, but static so callers need no instance.
   */
  public static MagicLinkViewModel_Factory create(
      InstanceProvider<ValidateMagicLinkUseCase> validateMagicLinkUseCaseProvider,
      InstanceProvider<SignUpMetrics> signUpMetricsProvider,
      InstanceProvider<SavedStateHandle> savedStateHandleProvider) {
    return new MagicLinkViewModel_Factory(validateMagicLinkUseCaseProvider, signUpMetricsProvider, savedStateHandleProvider);
  }

  public static MagicLinkViewModel newInstance(
      ValidateMagicLinkUseCase validateMagicLinkUseCase, SignUpMetrics signUpMetrics,
      SavedStateHandle savedStateHandle) {
    return new MagicLinkViewModel(validateMagicLinkUseCase, signUpMetrics, savedStateHandle);
  }
}
