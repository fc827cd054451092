package com.sydato.android.feature.own_profile.messages;

import C3.b_2;
import C3.c_2;
import C3.d_2;
import C3.e_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import v3.a_2;

import z3.f_2;

public abstract class Hilt_OwnProfileMessagesFragment extends Fragment implements
    c_2 {
  private ContextWrapper componentContext;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  Hilt_OwnProfileMessagesFragment() {
    super();
  }

  /**
   * Forwards the layout id to Fragment, which inflates it as the default view.
   */
  Hilt_OwnProfileMessagesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // Only the first call creates the wrapper. onAttach(Activity) relies on this to detect a
    // change of activity.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  public b_2 componentManager() {
    return fragmentComponentManager();
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Once detached, the base context is null and this returns null. The exception is when the
    // flag captured at initialization disables that behavior.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return y3.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Both onAttach overloads reach this, and the flag limits injection to once per instance.
    if (!injected) {
      injected = true;
      OwnProfileMessagesFragment_GeneratedInjector injector = ((OwnProfileMessagesFragment_GeneratedInjector) this.generatedComponent());
      OwnProfileMessagesFragment uncheckedThis = (OwnProfileMessagesFragment) e_2.a(this);
      injector.injectOwnProfileMessagesFragment(uncheckedThis);
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get the context from f_2.c instead of the original inflater's context.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  public final f_2 fragmentComponentManager() {
    // Double-checked locking. The volatile field makes the unlocked first read safe to trust once
    // it is non-null.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @MainThread
  @CallSuper
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Reattaching to a different activity would keep a stale wrapper, so the check fails rather
    // than continuing.
    d_2.c(wrappedContext == null || f_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
