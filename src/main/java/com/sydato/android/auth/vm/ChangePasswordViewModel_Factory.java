package com.sydato.android.auth.vm;

import inject.InstanceProvider;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.auth.domain.ChangePasswordUserCase;

/**
 * Supplies ChangePasswordViewModel. Each get() resolves the use case and saved state afresh and
 * returns a new view model.
 */
public final class ChangePasswordViewModel_Factory implements InstanceProvider<ChangePasswordViewModel> {
  private final InstanceProvider<ChangePasswordUserCase> changePasswordUseCaseProvider;

  private final InstanceProvider<SavedStateHandle> savedStateHandleProvider;

  public ChangePasswordViewModel_Factory(
      InstanceProvider<ChangePasswordUserCase> changePasswordUseCaseProvider,
      InstanceProvider<SavedStateHandle> savedStateHandleProvider) {
    this.changePasswordUseCaseProvider = changePasswordUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ChangePasswordViewModel get() {
    // Provider order must match the ChangePasswordViewModel constructor: use case first, saved
    // state second.
    return newInstance(changePasswordUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  public static ChangePasswordViewModel_Factory create(
      InstanceProvider<ChangePasswordUserCase> changePasswordUseCaseProvider,
      InstanceProvider<SavedStateHandle> savedStateHandleProvider) {
    return new ChangePasswordViewModel_Factory(changePasswordUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * Direct construction for callers that already hold both dependencies.
   */
  public static ChangePasswordViewModel newInstance(
      ChangePasswordUserCase changePasswordUseCase, SavedStateHandle savedStateHandle) {
    return new ChangePasswordViewModel(changePasswordUseCase, savedStateHandle);
  }
}
