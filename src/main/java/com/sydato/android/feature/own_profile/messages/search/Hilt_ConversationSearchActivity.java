/*
 * Hilt base for ConversationSearchActivity, built on ObservableActivity, which ties injection and
 * a SavedStateHandleHolder to the activity lifecycle. The constructor registers a
 * context-available listener that calls inject(). inject() casts generatedComponent() to the
 * activity's injector and fills the subclass. onCreate binds the holder after super.onCreate, and
 * onDestroy clears it after super.onDestroy. One lazily built ActivityComponentManager backs the
 * component, the holder and componentManager().
 */
package com.sydato.android.feature.own_profile.messages.search;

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

public abstract class Hilt_ConversationSearchActivity extends ObservableActivity implements
    GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  private boolean injected = false;

  /**
   * Registering in the constructor puts the listener in place before the context-available
   * callback can fire.
   */
  Hilt_ConversationSearchActivity() {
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
    // Outside a GeneratedComponentManager application, the holder is never created and stays null for onDestroy.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = activityComponentManager().getSavedStateHandleHolder();
      // Extras are set only on an invalid holder; a valid one is left untouched.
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
    // Hilt's activity factory wraps the superclass's default factory, which is passed in.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // One-time guard: later callbacks find the flag set and skip the injector.
    if (!injected) {
      injected = true;
      ConversationSearchActivity_GeneratedInjector injector = ((ConversationSearchActivity_GeneratedInjector) this.generatedComponent());
      // The unchecked cast assumes this object is a ConversationSearchActivity, which holds when
      // the subclass is that class.
      ConversationSearchActivity uncheckedThis = (ConversationSearchActivity) UnsafeCasts.unsafeCast(this);
      injector.injectConversationSearchActivity(uncheckedThis);
    }
  }

  public final ActivityComponentManager activityComponentManager() {
    // Double-checked locking on the volatile field gives one manager per activity, even when first
    // calls happen at the same time.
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
