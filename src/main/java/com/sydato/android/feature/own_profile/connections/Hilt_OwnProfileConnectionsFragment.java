package com.sydato.android.feature.own_profile.connections;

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
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.fragment.GuideFragment;

import v3.a_2;

import z3.f_2;

public abstract class Hilt_OwnProfileConnectionsFragment extends GuideFragment implements
    c_2 {
  private ContextWrapper componentContext;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  private void initializeComponentContext() {
    // Runs only once. Later attaches reuse the first wrapper, which is why onAttach(Activity)
    // checks that the activity has not changed.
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
    // After detach the base context is null, so this returns null. The exception is when the flag
    // read during initialization says to keep returning the wrapper.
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
    // Both onAttach overloads call this, and the flag keeps injection to one time per instance.
    if (!injected) {
      injected = true;
      OwnProfileConnectionsFragment_GeneratedInjector injector = ((OwnProfileConnectionsFragment_GeneratedInjector) this.generatedComponent());
      OwnProfileConnectionsFragment uncheckedThis = (OwnProfileConnectionsFragment) e_2.a(this);
      injector.injectOwnProfileConnectionsFragment(uncheckedThis);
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
    // Clones the inflater with the context from f_2.c, so views inflated by this fragment see that
    // context instead of the inflater's own.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  public final f_2 fragmentComponentManager() {
    // Double-checked locking. The field is volatile so the unlocked read never sees a partly built
    // manager.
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
    // If a retained fragment were re-attached to a new activity, it would keep the old wrapper.
    // This check fails loudly instead.
    d_2.c(wrappedContext == null || f_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
