/*
 * Base activity that sets up dependency injection for CreateAdhocSessionActivity and ties a saved
 * state handle holder to the activity's lifecycle. The constructor registers a listener that calls
 * inject once a context is available. inject asks the lazily built ActivityComponentManager for
 * its component, casts it to the matching injector and hands it this activity. After
 * super.onCreate, the same manager supplies the SavedStateHandleHolder, which onDestroy clears
 * again. View model creation goes through Hilt's activity factory, built around the superclass
 * factory.
 */
package com.sydato.android.schedule.adhoc.create_adhoc;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.ObservableActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_CreateAdhocSessionActivity extends ObservableActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread seeing a non-null value in the unsynchronized first check also sees
   * a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  /**
   * Private monitor used only by componentManager, so no outside code can hold this lock.
   */
  private final Object componentManagerLock = new Object();

  /**
   * Guards inject so that a repeated context-available callback does not inject the same activity
   * a second time.
   */
  private boolean injected = false;

  /**
   * The listener is registered in the constructor, so it is in place before any context can become
   * available.
   */
  Hilt_CreateAdhocSessionActivity() {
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
    // Double-checked locking: the outer check skips the lock once the manager exists, and the
    // inner check keeps two racing threads from each creating one.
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
      // keeps what it already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  @SuppressWarnings("deprecation")
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt's activity factory, so view models for this activity
    // are created through it.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call during injection returns at once.
      injected = true;
      ((CreateAdhocSessionActivity_GeneratedInjector) generatedComponent()).injectCreateAdhocSessionActivity(
          (CreateAdhocSessionActivity) UnsafeCasts.unsafeCast(this)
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
    // Null when the application is not a GeneratedComponentManager or onCreate never ran, because
    // only initSavedStateHandleHolder assigns it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    // Goes through componentManager, so the first caller, normally inject, is the one that creates
    // the manager.
    return componentManager().generatedComponent();
  }
}
