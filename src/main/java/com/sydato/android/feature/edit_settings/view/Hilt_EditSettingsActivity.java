package com.sydato.android.feature.edit_settings.view;

import C3.b_2;
import C3.c_2;
import C3.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.GuidebookActivity;

import z3.a_2;
import z3.g;

/**
 * Injection runs at most once per instance. The saved-state holder is set up in onCreate and
 * released in onDestroy.
 */
public abstract class Hilt_EditSettingsActivity extends GuidebookActivity implements c_2 {
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private g savedStateHandleHolder;

  private boolean injected = false;

  /**
   * Registering here makes inject() run when the context becomes available, which happens inside
   * super.onCreate. Fields are therefore set before subclass onCreate code reads them.
   */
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
    // If the application is not a b_2, the holder stays null and onDestroy skips releasing it.
    if (!(getApplication() instanceof b_2)) {
      return;
    }
    savedStateHandleHolder = activityComponentManager().b();
    if (savedStateHandleHolder.b()) {
      savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
    }
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  public final a_2 activityComponentManager() {
    // Double-checked locking. The volatile field lets the unlocked check see a fully built
    // manager, and the lock ensures only one is created.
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
  public b_2 componentManager() {
    return activityComponentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return y3.a_2.a(this, defaultFactory);
  }

  protected void inject() {
    // The flag turns repeat calls into no-ops.
    if (!injected) {
      injected = true;
      ((EditSettingsActivity_GeneratedInjector) generatedComponent()).injectEditSettingsActivity((EditSettingsActivity) e_2.a(this));
    }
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
      savedStateHandleHolder.a();
    }
  }
}
