/*
 * Builds CompleteProfileLoginViewModel instances for Dagger from three stored providers: the
 * profile login use case, the sign-up metrics object and the saved state handle. get() resolves
 * each provider once per call and hands the three values to newInstance, which calls the view
 * model constructor in the same order. create builds the factory from the providers, and
 * newInstance serves callers that already have the dependencies.
 */
package com.sydato.android.auth.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.auth.domain.CompleteProfileLoginUseCase;
import com.sydato.android.registration.SignUpMetrics;

public final class CompleteProfileLoginViewModel_Factory implements Factory<CompleteProfileLoginViewModel> {
  private final Provider<CompleteProfileLoginUseCase> completeProfileLoginUseCaseProvider;

  private final Provider<SignUpMetrics> signUpMetricsProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CompleteProfileLoginViewModel_Factory(
      Provider<CompleteProfileLoginUseCase> completeProfileLoginUseCaseProvider,
      Provider<SignUpMetrics> signUpMetricsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.completeProfileLoginUseCaseProvider = completeProfileLoginUseCaseProvider;
    this.signUpMetricsProvider = signUpMetricsProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CompleteProfileLoginViewModel get() {
    // A new view model is built on every call; the metrics object it receives is shared with other
    // view models only if its provider returns the same instance each time.
    return newInstance(completeProfileLoginUseCaseProvider.get(), signUpMetricsProvider.get(), savedStateHandleProvider.get());
  }

  public static CompleteProfileLoginViewModel_Factory create(
      Provider<CompleteProfileLoginUseCase> completeProfileLoginUseCaseProvider,
      Provider<SignUpMetrics> signUpMetricsProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CompleteProfileLoginViewModel_Factory(completeProfileLoginUseCaseProvider, signUpMetricsProvider, savedStateHandleProvider);
  }

  /**
   * Keeps the parameter order of the view model constructor, so adding a dependency means changing
   * the constructor, the fields, get(), create and this method together.
   */
  public static CompleteProfileLoginViewModel newInstance(
      CompleteProfileLoginUseCase completeProfileLoginUseCase, SignUpMetrics signUpMetrics,
      SavedStateHandle savedStateHandle) {
    return new CompleteProfileLoginViewModel(completeProfileLoginUseCase, signUpMetrics, savedStateHandle);
  }
}
