/*
 * Builds SessionContainerFragmentViewModel for Dagger from five dependencies: a SavedStateHandle,
 * the current guide and current user managers, the general-info use case and a context. The
 * factory stores providers rather than values, so get() resolves each one only when a view model
 * is requested and passes them through newInstance to the constructor. Because the
 * SavedStateHandle also comes from a provider, each view model gets whatever handle that provider
 * returns at the moment of creation.
 */
package com.sydato.android.app.activity.guide.details.session.vm;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.sydato.android.app.activity.guide.details.session.domain.GetSessionGeneralInfoUseCase;
import com.sydato.persistence.domain.CurrentUserManager;
import com.sydato.persistence.managers.CurrentGuideManager;

public final class SessionContainerFragmentViewModel_Factory implements Factory {
  private final Provider savedStateHandleProvider;

  private final Provider currentGuideManagerProvider;

  private final Provider currentUserManagerProvider;

  private final Provider getSessionGeneralInfoUseCaseProvider;

  private final Provider contextProvider;

  /**
   * All five parameters are typed Provider, so the compiler cannot catch a reordering. The
   * order here must match the casts in get().
   */
  public SessionContainerFragmentViewModel_Factory(Provider savedStateHandleProvider,
      Provider currentGuideManagerProvider, Provider currentUserManagerProvider,
      Provider getSessionGeneralInfoUseCaseProvider, Provider contextProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.currentGuideManagerProvider = currentGuideManagerProvider;
    this.currentUserManagerProvider = currentUserManagerProvider;
    this.getSessionGeneralInfoUseCaseProvider = getSessionGeneralInfoUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  public static SessionContainerFragmentViewModel_Factory create(
      Provider savedStateHandleProvider, Provider currentGuideManagerProvider,
      Provider currentUserManagerProvider,
      Provider getSessionGeneralInfoUseCaseProvider, Provider contextProvider) {
    return new SessionContainerFragmentViewModel_Factory(savedStateHandleProvider, currentGuideManagerProvider, currentUserManagerProvider, getSessionGeneralInfoUseCaseProvider, contextProvider);
  }

  /**
   * The parameters follow the constructor's order exactly. newInstance adds no checks, so a null
   * argument reaches the view model unchanged.
   */
  public static SessionContainerFragmentViewModel newInstance(SavedStateHandle savedStateHandle,
      CurrentGuideManager currentGuideManager, CurrentUserManager currentUserManager,
      GetSessionGeneralInfoUseCase getSessionGeneralInfoUseCase, Context context) {
    return new SessionContainerFragmentViewModel(savedStateHandle, currentGuideManager, currentUserManager, getSessionGeneralInfoUseCase, context);
  }

  @Override
  public SessionContainerFragmentViewModel get() {
    // Resolves all five providers on every call, in field order, and casts each result. A miswired
    // provider throws ClassCastException before the view model's constructor runs, so no partly
    // built view model is returned.
    return newInstance((SavedStateHandle)savedStateHandleProvider.get(), (CurrentGuideManager)currentGuideManagerProvider.get(), (CurrentUserManager)currentUserManagerProvider.get(), (GetSessionGeneralInfoUseCase)getSessionGeneralInfoUseCaseProvider.get(), (Context)contextProvider.get());
  }
}
