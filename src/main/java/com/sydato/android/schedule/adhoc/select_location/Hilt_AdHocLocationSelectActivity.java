/*
 * Base activity for AdHocLocationSelectActivity, built on ObservableActivity, that handles
 * dependency injection and the lifecycle of a saved state handle holder. The constructor adds a
 * context-available listener that calls inject. inject obtains the component from a lazily created
 * ActivityComponentManager, casts it to the matching injector and passes it this activity. After
 * super.onCreate, that manager also supplies the SavedStateHandleHolder, which is cleared in
 * onDestroy. View models are created through Hilt's activity factory, built around the
 * superclass's default factory.
 */
package com.sydato.android.schedule.adhoc.select_location;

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

public abstract class Hilt_AdHocLocationSelectActivity extends ObservableActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that a thread skipping the lock after the first null check still sees a completely
   * constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject a one-time operation per activity object, no matter how often the listener fires.
   */
  private boolean injected = false;

  /**
   * The listener is registered during construction, so it is already present when the activity
   * first receives a context.
   */
  Hilt_AdHocLocationSelectActivity() {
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
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // inner check prevents a second manager from being created by a racing thread.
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
      // Extras are set only when the holder reports itself invalid; a valid holder keeps what it
      // has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  @SuppressWarnings("deprecation")
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass's default factory is passed in as the second argument, and the factory
    // returned is the one Hilt builds for this activity.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag goes up before injection starts, so a recursive call to inject returns
      // immediately.
      injected = true;
      ((AdHocLocationSelectActivity_GeneratedInjector) generatedComponent()).injectAdHocLocationSelectActivity(
          (AdHocLocationSelectActivity) UnsafeCasts.unsafeCast(this)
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
    // Null whenever initSavedStateHandleHolder did not assign it, such as when the application is
    // not a GeneratedComponentManager.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    // Reached through componentManager, so whichever caller comes first, usually inject, creates
    // the manager.
    return componentManager().generatedComponent();
  }
}
