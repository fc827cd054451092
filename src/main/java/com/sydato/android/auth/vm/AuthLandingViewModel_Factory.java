/*
 * Builds AuthLandingViewModel instances for Dagger from four providers held since construction.
 * Each get() call pulls one value from every provider and passes them to newInstance in a fixed
 * order: account manager, current space manager, context, saved state handle. The static create
 * method builds the factory from the same providers. newInstance lets code that already holds the
 * four dependencies build the view model directly.
 */
package com.sydato.android.auth.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.manager.AccountManager;
import com.sydato.persistence.managers.CurrentSpaceManager;

public final class AuthLandingViewModel_Factory implements Factory<AuthLandingViewModel> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<CurrentSpaceManager> currentSpaceManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AuthLandingViewModel_Factory(Provider<AccountManager> accountManagerProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.currentSpaceManagerProvider = currentSpaceManagerProvider;
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AuthLandingViewModel get() {
    // Every call asks each provider again, so whether two view models share a manager or context
    // depends on how those providers are scoped, not on this factory.
    return newInstance(accountManagerProvider.get(), currentSpaceManagerProvider.get(), contextProvider.get(), savedStateHandleProvider.get());
  }

  public static AuthLandingViewModel_Factory create(
      Provider<AccountManager> accountManagerProvider,
      Provider<CurrentSpaceManager> currentSpaceManagerProvider, Provider<Context> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AuthLandingViewModel_Factory(accountManagerProvider, currentSpaceManagerProvider, contextProvider, savedStateHandleProvider);
  }

  public static AuthLandingViewModel newInstance(AccountManager accountManager,
      CurrentSpaceManager currentSpaceManager, Context context, SavedStateHandle savedStateHandle) {
    // The argument order here must match the view model's constructor, because all four parameters
    // are of distinct types but are passed by position.
    return new AuthLandingViewModel(accountManager, currentSpaceManager, context, savedStateHandle);
  }
}
