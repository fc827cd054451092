package com.sydato.android.feature.inbox.view;

import C3.b_2;
import C3.c_2;
import C3.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.SingleFragmentModuleActivity;

import z3.a_2;
import z3.g;

/**
 * Injection runs at most once per instance, from the context-available callback registered in the
 * constructor rather than from onCreate.
 */
public abstract class Hilt_InboxActivity extends SingleFragmentModuleActivity implements c_2 {
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_InboxActivity() {
    // The listener must be in place before the activity's creation begins, or the callback that
    // triggers injection would already have passed.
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

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return y3.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  private void initSavedStateHandleHolder() {
    // Only when the application is a b_2; otherwise the holder stays null and onDestroy skips it.
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = componentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  private g savedStateHandleHolder;

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when onCreate did not set up the holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  // Created lazily with double-checked locking.
  public final a_2 componentManager() {
    // The field is volatile so this unlocked read sees a fully built manager.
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
    // The flag makes repeat calls no-ops, so members are never injected twice.
    if (!injected) {
      injected = true;
      ((InboxActivity_GeneratedInjector) this.generatedComponent()).injectInboxActivity((InboxActivity) e_2.a(this));
    }
  }
}
