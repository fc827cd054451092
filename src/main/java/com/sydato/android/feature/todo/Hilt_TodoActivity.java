package com.sydato.android.feature.todo;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.SingleFragmentModuleActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/**
 * Base for TodoActivity that ties field injection and saved-state handling to the activity
 * lifecycle. The package-private constructor keeps subclasses inside this package.
 */
public abstract class Hilt_TodoActivity extends SingleFragmentModuleActivity implements GeneratedComponentManagerHolder {

  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set only in initSavedStateHandleHolder, which onCreate calls after super.onCreate has run.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // This stays null when the application is not a GeneratedComponentManager, because only
    // initSavedStateHandleHolder sets it.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  Hilt_TodoActivity() {
    super();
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

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected so that a subclass can supply its own manager; getComponentManager calls it at most
   * once per activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injection call, so a call to inject made while injection is
      // under way does nothing.
      injected = true;
      ((TodoActivity_GeneratedInjector) generatedComponent()).injectTodoActivity(UnsafeCasts.<TodoActivity>unsafeCast(this));
    }
  }

  private boolean injected = false;

  @Override
  @CallSuper
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so that view models marked for Hilt are built from the activity
    // component; the superclass factory is passed in as the delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
