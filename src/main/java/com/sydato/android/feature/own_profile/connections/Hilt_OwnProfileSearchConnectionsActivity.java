/*
 * Hilt base for OwnProfileSearchConnectionsActivity, built on ObservableActivity. It owns the
 * activity component manager, injects the subclass and keeps a SavedStateHandleHolder in step with
 * the activity lifecycle. Injection starts from a context-available listener registered in the
 * constructor, not from onCreate. onCreate then binds the holder, and onDestroy clears it. The
 * component manager is built lazily, once, and shared by generatedComponent, componentManager and
 * the holder lookup.
 */
package com.sydato.android.feature.own_profile.connections;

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

public abstract class Hilt_OwnProfileSearchConnectionsActivity extends ObservableActivity implements
    GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it. Registering the listener here
   * puts it in place before any context-available callback can fire.
   */
  Hilt_OwnProfileSearchConnectionsActivity() {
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

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  private void initSavedStateHandleHolder() {
    // The holder is created only when the application implements GeneratedComponentManager. Otherwise it stays null, and
    // onDestroy checks for that.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      // Only an invalid holder receives the activity's default ViewModel creation extras; a valid
      // one keeps what it has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public GeneratedComponentManager componentManager() {
    return activityComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass's default factory in Hilt's activity factory, passing the original in.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag makes injection a one-time step even if the context-available callback fires again.
    if (!injected) {
      injected = true;
      OwnProfileSearchConnectionsActivity_GeneratedInjector injector = ((OwnProfileSearchConnectionsActivity_GeneratedInjector) this.generatedComponent());
      OwnProfileSearchConnectionsActivity uncheckedThis = (OwnProfileSearchConnectionsActivity) UnsafeCasts.unsafeCast(this);
      injector.injectOwnProfileSearchConnectionsActivity(uncheckedThis);
    }
  }

  public final ActivityComponentManager activityComponentManager() {
    // Created lazily under the lock with a second null check, so one manager exists per activity
    // even when first calls happen at the same time.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
