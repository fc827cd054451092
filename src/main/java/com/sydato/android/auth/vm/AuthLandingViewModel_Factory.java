package com.sydato.android.auth.vm;

import inject.InstanceProvider;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.manager.AccountManager;
import com.sydato.persistence.managers.CurrentSpaceManager;

/**
 * Builds AuthLandingViewModel from four providers. Each get() call pulls fresh values and returns
 * a new view model; nothing is cached.
 */
public final class AuthLandingViewModel_Factory implements InstanceProvider<AuthLandingViewModel> {
  private final InstanceProvider<AccountManager> accountManagerProvider;

  private final InstanceProvider<CurrentSpaceManager> currentSpaceManagerProvider;

  private final InstanceProvider<Context> contextProvider;

  private final InstanceProvider<SavedStateHandle> savedStateHandleProvider;

  public AuthLandingViewModel_Factory(InstanceProvider<AccountManager> accountManagerProvider,
      InstanceProvider<CurrentSpaceManager> currentSpaceManagerProvider, InstanceProvider<Context> contextProvider,
      InstanceProvider<SavedStateHandle> savedStateHandleProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AuthLandingViewModel get() {
    // Arguments are fetched in constructor order: account manager, current space, context, then
    // saved state.
    return newInstance(accountManagerProvider.get(), currentSpaceManagerProvider.get(), contextProvider.get(), savedStateHandleProvider.get());
  }

  public static AuthLandingViewModel_Factory create(
      InstanceProvider<AccountManager> accountManagerProvider,
      InstanceProvider<CurrentSpaceManager> currentSpaceManagerProvider, InstanceProvider<Context> contextProvider,
      InstanceProvider<SavedStateHandle> savedStateHandleProvider) {
    return new AuthLandingViewModel_Factory(accountManagerProvider, currentSpaceManagerProvider, contextProvider, savedStateHandleProvider);
  }

  /**
   * Static path for callers that already hold the dependencies and need no providers.
   */
  public static AuthLandingViewModel newInstance(AccountManager accountManager,
      CurrentSpaceManager currentSpaceManager, Context context, SavedStateHandle savedStateHandle) {
    return new AuthLandingViewModel(accountManager, currentSpaceManager, context, savedStateHandle);
  }
}
