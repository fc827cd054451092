/*
 * Connects an ObservableActivity subclass to Hilt. A context-available listener, registered in the
 * constructor, triggers a single injection of ViewAllGuestActivity through the component held by a
 * lazily built ActivityComponentManager. The same manager supplies the SavedStateHandleHolder:
 * onCreate sets it up and onDestroy releases it. View model creation is routed through Hilt's
 * activity factory.
 */
package com.sydato.android.schedule.details;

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

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_ViewAllGuestActivity extends ObservableActivity implements GeneratedComponentManagerHolder {

  private volatile ActivityComponentManager componentManager;

  /**
   * A dedicated lock object guards creation of componentManager, so only this class's
   * double-checked block synchronizes on it.
   */
  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null if the application is not a GeneratedComponentManager, or if onCreate never ran.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  /**
   * Injection is deferred to the context-available callback rather than done here during
   * construction.
   */
  Hilt_ViewAllGuestActivity() {
    super();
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

  /**
   * The first null test runs without locking. The second, inside the lock, makes sure concurrent
   * callers share a single manager instance.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      // Filled only when the application is a GeneratedComponentManager. Missing extras are
      // supplied from getDefaultViewModelCreationExtras when the holder is invalid.
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected void inject() {
    // The guard flag is flipped before the injector call, so re-entrant or repeated calls do
    // nothing.
    if (!injected) {
      injected = true;
      ((ViewAllGuestActivity_GeneratedInjector) generatedComponent()).injectViewAllGuestActivity(UnsafeCasts.<ViewAllGuestActivity>unsafeCast(this));
    }
  }

  /**
   * Field initializers run right after super() and before _initHiltInternal, so this is false
   * before the listener can fire.
   */
  private boolean injected = false;

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Depends on super.onCreate having run first. @CallSuper requires subclasses to call this
    // method.
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
