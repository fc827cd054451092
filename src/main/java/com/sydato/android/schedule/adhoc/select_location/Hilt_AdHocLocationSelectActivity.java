package com.sydato.android.schedule.adhoc.select_location;

import C3.b_2;
import C3.c_2;
import C3.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.ObservableActivity;

import z3.a_2;
import z3.g;

public abstract class Hilt_AdHocLocationSelectActivity extends ObservableActivity implements c_2 {
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Setting this before the injector call means a repeated context-available callback does
   * nothing, and a throwing injection is not retried. It is not volatile or locked.
   */
  private boolean injected = false;

  /**
   * Package-private, so the concrete activity must live in this package. The listener registered
   * here injects during super.onCreate.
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

  public final a_2 componentManager() {
    // The volatile read avoids locking once created. Rechecking under the lock ensures
    // createComponentManager runs at most once while it returns non-null.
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
  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  // Only set up the saved state holder when the application provides a component.
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = componentManager().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  private g savedStateHandleHolder;

  @SuppressWarnings("deprecation")
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return y3.a_2.a(this,
        super.getDefaultViewModelProviderFactory());
  }

  /**
   * Fails with ClassCastException unless the component implements the injector and this is an
   * AdHocLocationSelectActivity.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((AdHocLocationSelectActivity_GeneratedInjector) generatedComponent()).injectAdHocLocationSelectActivity(
          (AdHocLocationSelectActivity) e_2.a(this)
      );
    }
  }

  @Override
  @CallSuper
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // Runs the injection listener, so dependencies exist before the holder is initialised.
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The holder is assigned only when the application check passed, so it may be null here.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
