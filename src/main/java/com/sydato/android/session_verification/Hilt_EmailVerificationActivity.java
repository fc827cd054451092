package com.sydato.android.session_verification;

import C3.b_2;
import C3.c_2;
import C3.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.android.admin.PermissionedGuideActivity;

import z3.a_2;
import z3.g;

/**
 * Base for EmailVerificationActivity that wires it into Hilt. inject() casts this to
 * EmailVerificationActivity, so only that subclass can use it.
 */
public abstract class Hilt_EmailVerificationActivity extends PermissionedGuideActivity implements c_2 {
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private g savedStateHandleHolder;

  private boolean injected = false;

  Hilt_EmailVerificationActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection is deferred until the activity has a context, not done in the constructor.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Runs only when the application implements b_2. Otherwise savedStateHandleHolder stays null,
    // and onDestroy skips it.
    if (getApplication() instanceof b_2) {
      g holder = componentManagerInternal().b();
      savedStateHandleHolder = holder;
      if (holder.b()) {
        holder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public final a_2 componentManagerInternal() {
    if (componentManager == null) {
      // Double-checked locking. The field is volatile so other threads never see a partly built
      // manager, and at most one manager is created.
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return y3.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag makes injection run at most once, even if inject() is called again.
    if (!injected) {
      injected = true;
      ((EmailVerificationActivity_GeneratedInjector) generatedComponent()).injectEmailVerificationActivity((EmailVerificationActivity) e_2.a(this));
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

  @Override
  public b_2 componentManager() {
    return componentManagerInternal();
  }
}
