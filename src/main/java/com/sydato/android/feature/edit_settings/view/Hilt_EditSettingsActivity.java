/*
 * Injects EditSettingsActivity's dependencies through an ActivityComponentManager that is created
 * lazily, and ties a SavedStateHandleHolder to the activity's lifecycle. The constructor registers
 * a context-available listener, and that listener runs inject(). activityComponentManager() builds
 * the manager on first use, and both injection and the holder lookup go through it. onCreate
 * fetches the holder after super.onCreate, and onDestroy clears it. The default view-model factory
 * is wrapped so that view models are resolved through the activity's component.
 */
package com.sydato.android.feature.edit_settings.view;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.GuidebookActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_EditSettingsActivity extends GuidebookActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in activityComponentManager() sees a fully built
   * manager once another thread has published it.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject() so that the injector call happens at most once, even if the listener fires
   * again or a subclass calls inject() itself.
   */
  private boolean injected = false;

  Hilt_EditSettingsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // If the application is not a GeneratedComponentManager, the holder stays null and onDestroy skips releasing it.
    if (!(getApplication() instanceof GeneratedComponentManager)) {
      return;
    }
    savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
    // When the holder reports itself invalid, it is given the activity's default view-model
    // creation extras before anything reads it.
    if (savedStateHandleHolder.isInvalid()) {
      savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Uses double-checked locking, so the overridable createComponentManager() runs at most once per
   * activity even with concurrent callers.
   */
  public final ActivityComponentManager activityComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, defaultFactory);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector is called, so a re-entrant inject() during injection
      // does nothing.
      injected = true;
      ((EditSettingsActivity_GeneratedInjector) generatedComponent()).injectEditSettingsActivity((EditSettingsActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs after super.onCreate, so the holder is looked up once the activity's own creation has
    // completed.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is still null when the application is not a GeneratedComponentManager, or when
    // onCreate never reached the lookup.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }
}
