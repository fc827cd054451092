/*
 * Wires Hilt field injection and SavedStateHandle support into EmailVerificationActivity, which
 * this class casts itself to when injecting. The constructor registers a listener that calls
 * inject() when the activity's context becomes available. inject() reaches the activity component
 * through componentManagerInternal(), which creates one ActivityComponentManager lazily under a
 * lock. After super.onCreate, the manager's SavedStateHandleHolder is fetched and stored, and
 * onDestroy clears it.
 */
package com.sydato.android.session_verification;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.android.admin.PermissionedGuideActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_EmailVerificationActivity extends PermissionedGuideActivity implements GeneratedComponentManagerHolder {
  /**
   * volatile lets the double-checked locking in componentManagerInternal() show a fully built
   * manager to other threads without taking the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Guards inject() so that field injection runs at most once per activity instance.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_EmailVerificationActivity() {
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
    // Runs only when the application implements GeneratedComponentManager. Otherwise savedStateHandleHolder stays null,
    // and onDestroy skips it.
    if (getApplication() instanceof GeneratedComponentManager) {
      SavedStateHandleHolder holder = componentManagerInternal().getSavedStateHandleHolder();
      savedStateHandleHolder = holder;
      // An invalid holder receives this activity's default view model creation extras; a holder
      // that is already valid keeps its state.
      if (holder.isInvalid()) {
        holder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  public final ActivityComponentManager componentManagerInternal() {
    // The unlocked first check skips the lock once the manager exists; the second check, under the
    // lock, keeps two threads from each creating one.
    if (componentManager == null) {
      synchronized(componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Protected so a subclass can supply another manager; componentManagerInternal() calls it at
   * most once per instance.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's activity factory receives the superclass's default factory and uses it as the one it
    // delegates to.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a second listener call skips injection even if the
      // first one has not finished.
      injected = true;
      ((EmailVerificationActivity_GeneratedInjector) generatedComponent()).injectEmailVerificationActivity((EmailVerificationActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // super.onCreate runs first, so the holder is set up only after the base activity has been
    // created.
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      // Releases the holder when the activity is destroyed, so it does not outlive this instance.
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }
}
