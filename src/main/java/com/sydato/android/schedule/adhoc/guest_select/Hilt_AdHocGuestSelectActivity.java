/*
 * Base activity for AdHocGuestSelectActivity, built on GuideActivity, that injects its
 * dependencies and ties a saved state handle holder to its lifecycle. A listener registered in the
 * constructor calls inject once a context is available, and inject passes the activity to the
 * injector cast from the lazily created component. After super.onCreate, the saved state handle
 * holder is taken from the same component manager, and onDestroy clears it. The default view model
 * factory is Hilt's activity factory, built around the one from GuideActivity.
 */
package com.sydato.android.schedule.adhoc.guest_select;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.GuideActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_AdHocGuestSelectActivity extends GuideActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unsynchronized null check never observes a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Ensures the injector runs at most once per activity object, even if the context-available
   * callback fires more than once.
   */
  private boolean injected = false;

  /**
   * The listener is added here, before any lifecycle callback, so injection cannot miss the moment
   * a context becomes available.
   */
  Hilt_AdHocGuestSelectActivity() {
    _initHiltInternal();
  }

  // Injects dependencies as soon as a context is attached.
  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager componentManager() {
    // Double-checked locking: only the first callers take the lock, and the second check inside it
    // stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager =  createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager; subclasses may override this to supply their own.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Only set up the saved state holder when the application provides a component.
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid; a holder that is still valid
      // is left alone.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  @SuppressWarnings("deprecation")
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory is built around the superclass factory, which is handed in as the
    // second argument.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector runs, so a nested call to inject during injection does nothing.
      injected = true;
      ((AdHocGuestSelectActivity_GeneratedInjector) generatedComponent()).injectAdHocGuestSelectActivity(
          (AdHocGuestSelectActivity) UnsafeCasts.unsafeCast(this)
      );
    }
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stays null when the application is not a GeneratedComponentManager, so clear is skipped in
    // that case.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    // Delegates through componentManager, which creates the manager on first use.
    return componentManager().generatedComponent();
  }
}
