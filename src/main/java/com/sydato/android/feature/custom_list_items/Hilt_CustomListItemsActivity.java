package com.sydato.android.feature.custom_list_items;

import C3.b_2;
import C3.c_2;
import C3.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.SingleFragmentModuleActivity;

import z3.a_2;
import z3.g;

/**
 * Injection is wired from the constructor via a context-available listener, so it runs during
 * super.onCreate, before the rest of onCreate.
 */
abstract class Hilt_CustomListItemsActivity extends SingleFragmentModuleActivity implements c_2 {
  private volatile a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_CustomListItemsActivity() {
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

  private g savedStateHandleHolder;

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof b_2) {
      g holder = activityComponentManager().b();
      savedStateHandleHolder = holder;
      if (holder.b()) {
        // Creation extras are handed over only when holder.b() reports it needs them.
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.activityComponentManager().generatedComponent();
  }

  public b_2 componentManager()  {
    return activityComponentManager();
  }

  protected a_2 createComponentManager() {
    return new a_2(this);
  }

  /**
   * Double-checked locking: the volatile field lets threads skip the lock once it is set, and
   * createComponentManager runs at most once per activity.
   */
  public final a_2 activityComponentManager() {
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
    // The flag makes repeated calls no-ops, so fields are injected once per instance.
    if (!injected) {
      injected = true;
      CustomListItemsActivity_GeneratedInjector injector = ((CustomListItemsActivity_GeneratedInjector) generatedComponent());
      CustomListItemsActivity customListItemsActivity = (CustomListItemsActivity) e_2.a(this);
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
    g holder = savedStateHandleHolder;
    // Null if the application is not a b_2 or onCreate never reached initSavedStateHandleHolder.
    if (holder != null) {
      holder.a();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return y3.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
