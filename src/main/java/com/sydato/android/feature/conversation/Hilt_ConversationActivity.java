/*
 * Hilt base for ConversationActivity on AppCompatActivity. Both constructors register a listener
 * that injects once the context is available, resolving the injector from an
 * ActivityComponentManager created under double-checked locking. onCreate fetches a
 * SavedStateHandleHolder when the application is a GeneratedComponentManager and seeds it with
 * creation extras if it is invalid, and onDestroy clears it. The default ViewModel factory is
 * routed through Hilt's activity factory.
 */
package com.sydato.android.feature.conversation;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_ConversationActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile so the unlocked first read in getComponentManager never sees a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ConversationActivity() {
    // Injection waits for the context-available callback because the constructor runs before the
    // activity has a context.
    _initHiltInternal();
  }

  Hilt_ConversationActivity(int contentLayoutId) {
    super(contentLayoutId);
    // The layout-id constructor passes the id up and still registers the same injection listener.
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

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected void inject() {
    if (!injected) {
      // The flag makes repeat calls to inject() no-ops, so injection happens once per activity
      // instance.
      injected = true;
      ((ConversationActivity_GeneratedInjector) this.generatedComponent()).injectConversationActivity(UnsafeCasts.<ConversationActivity>unsafeCast(this));
    }
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      // The lock is taken only while the manager is still null. The repeated check inside it
      // ensures a single instance.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  private SavedStateHandleHolder savedStateHandleHolder;

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // By the time super.onCreate returns, the context listener has already run inject().
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null if the application is not a GeneratedComponentManager or onCreate never ran.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private void initSavedStateHandleHolder() {
    // When the application is not a GeneratedComponentManager, no holder is created and onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      // An invalid holder receives this activity's default creation extras before any
      // SavedStateHandle is built from it.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }
}
