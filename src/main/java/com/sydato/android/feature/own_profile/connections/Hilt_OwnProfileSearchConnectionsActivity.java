package com.sydato.android.feature.own_profile.connections;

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

public abstract class Hilt_OwnProfileSearchConnectionsActivity extends ObservableActivity implements
    c_2 {
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private g savedStateHandleHolder;

  private boolean injected = false;

  Hilt_OwnProfileSearchConnectionsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener fires during super.onCreate, so fields are injected before any subclass
    // onCreate code runs.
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
      savedStateHandleHolder.a();
    }
  }

  private void initSavedStateHandleHolder() {
    // The holder is created only when the application implements b_2. Otherwise it stays null, and
    // onDestroy checks for that.
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = activityComponentManager().b();
      // Creation extras are handed over only when b() reports true.
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  public b_2 componentManager() {
    return activityComponentManager();
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return activityComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return y3.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag ensures a repeated context-available callback cannot inject twice.
    if (!injected) {
      injected = true;
      OwnProfileSearchConnectionsActivity_GeneratedInjector injector = ((OwnProfileSearchConnectionsActivity_GeneratedInjector) this.generatedComponent());
      OwnProfileSearchConnectionsActivity uncheckedThis = (OwnProfileSearchConnectionsActivity) e_2.a(this);
      injector.injectOwnProfileSearchConnectionsActivity(uncheckedThis);
    }
  }

  public final a_2 activityComponentManager() {
    // Double-checked locking on a volatile field, so the manager is created once even with
    // concurrent callers.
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
