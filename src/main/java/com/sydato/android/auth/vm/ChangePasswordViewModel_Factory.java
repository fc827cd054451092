/*
 * Builds ChangePasswordViewModel instances for Dagger: the constructor keeps a provider for the
 * ChangePasswordUserCase and one for the saved state handle, and get() resolves both and forwards
 * them to newInstance. The static create and newInstance methods give the same two entry points
 * without holding an instance.
 */
package com.sydato.android.auth.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.auth.domain.ChangePasswordUserCase;

public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
  private final Provider<ChangePasswordUserCase> changePasswordUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ChangePasswordViewModel_Factory(
      Provider<ChangePasswordUserCase> changePasswordUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // The use case is fetched first and the handle second, matching the order newInstance and the
    // view model constructor expect.
    return newInstance(changePasswordUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      Provider<ChangePasswordUserCase> changePasswordUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ChangePasswordViewModel_Factory(changePasswordUseCaseProvider, savedStateHandleProvider);
  }

  public static ChangePasswordViewModel newInstance(
      ChangePasswordUserCase changePasswordUseCase, SavedStateHandle savedStateHandle) {
    return new ChangePasswordViewModel(changePasswordUseCase, savedStateHandle);
  }
}
