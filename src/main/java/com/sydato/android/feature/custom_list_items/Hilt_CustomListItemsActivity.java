/*
 * Hooks Dagger Hilt injection into an activity built on SingleFragmentModuleActivity. The
 * constructor registers a context-available listener that calls inject once, which casts the
 * lazily created activity component to the injector interface and hands the
 * CustomListItemsActivity subclass to it. In onCreate, a SavedStateHandleHolder is taken from the
 * same component manager when the application is a GeneratedComponentManager, and onDestroy clears
 * it. The default ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.sydato.android.feature.custom_list_items;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.SingleFragmentModuleActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

abstract class Hilt_CustomListItemsActivity extends SingleFragmentModuleActivity implements GeneratedComponentManagerHolder {
  /**
   * Created on the first call to activityComponentManager; volatile so a manager set under the
   * lock is seen by threads that read it without taking the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a second context-available callback does not inject the activity
   * twice.
   */
  private boolean injected = false;

  Hilt_CustomListItemsActivity() {
    // Registering in the constructor means inject runs as soon as a context is available, without
    // subclasses having to call it.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    // With any other application class no holder is taken and the field stays null, which
    // onDestroy checks for.
    if (getApplication() instanceof GeneratedComponentManager) {
      SavedStateHandleHolder holder = activityComponentManager().getSavedStateHandleHolder();
      savedStateHandleHolder = holder;
      if (holder.isInvalid()) {
        // Creation extras are handed over only when holder.isInvalid() reports it needs them.
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.activityComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager()  {
    return activityComponentManager();
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public final ActivityComponentManager activityComponentManager() {
    // Double-checked locking: the outer check skips the lock once a manager exists, and the inner
    // check keeps two racing threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // generatedComponent returns Object; the cast assumes the activity component implements this
      // injector interface.
      CustomListItemsActivity_GeneratedInjector injector = ((CustomListItemsActivity_GeneratedInjector) generatedComponent());
      // Works only because this abstract class is used as the base of CustomListItemsActivity.
      CustomListItemsActivity customListItemsActivity = (CustomListItemsActivity) UnsafeCasts.unsafeCast(this);
      injector.injectCustomListItemsActivity(customListItemsActivity);
    }
  }

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    SavedStateHandleHolder holder = savedStateHandleHolder;
    // Null if the application is not a GeneratedComponentManager or onCreate never reached initSavedStateHandleHolder.
    if (holder != null) {
      holder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass factory passed in here.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
