package com.sydato.android.feature.own_profile.messages.search;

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

public abstract class Hilt_ConversationSearchActivity extends ObservableActivity implements
    c_2 {
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private g savedStateHandleHolder;

  private boolean injected = false;

  Hilt_ConversationSearchActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener is called inside super.onCreate, so injection completes before subclass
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
    // Outside a b_2 application, the holder is never created and stays null for onDestroy.
    if (getApplication() instanceof b_2) {
      savedStateHandleHolder = activityComponentManager().b();
      // Creation extras are passed on only when b() returns true.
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
    // The flag guards against injecting again if the context-available callback repeats.
    if (!injected) {
      injected = true;
      ConversationSearchActivity_GeneratedInjector injector = ((ConversationSearchActivity_GeneratedInjector) this.generatedComponent());
      ConversationSearchActivity uncheckedThis = (ConversationSearchActivity) e_2.a(this);
      injector.injectConversationSearchActivity(uncheckedThis);
    }
  }

  public final a_2 activityComponentManager() {
    // Double-checked locking. The volatile field ensures the manager is built once and seen fully
    // constructed.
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
