package com.sydato.android.feature.custom_list_items;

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

public abstract class Hilt_CustomListItemsFragment extends GuideFragment implements c_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private volatile f_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    // The wrapper is built only on the first attach. Later attaches reuse it, and the check in
    // onAttach(Activity) guards that reuse.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.fragmentComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Once detached, this returns null rather than the old wrapper, unless a_2 disabled that. Then
    // the wrapper from the first attach is returned again.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public b_2 componentManager()  {
    return fragmentComponentManager();
  }

  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  /**
   * Double-checked locking: createComponentManager runs at most once per fragment.
   */
  public final f_2 fragmentComponentManager() {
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
    if (!injected) {
      injected = true;
      CustomListItemsFragment_GeneratedInjector injector = ((CustomListItemsFragment_GeneratedInjector) generatedComponent());
      CustomListItemsFragment customListItemsFragment = (CustomListItemsFragment) e_2.a(this);
      injector.injectCustomListItemsFragment(customListItemsFragment);
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both onAttach overloads set up the context and inject. The injected flag keeps the second
    // call from injecting twice.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views are inflated through a clone whose context comes from f_2.c, not the base inflater's
    // own context.
    return layoutInflater.cloneInContext(f_2.c(layoutInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return y3.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = componentContext;
    // A null wrapper means first attach. Otherwise the activity must be the one the wrapper was
    // built around, or this throws.
    d_2.c(wrapperContext == null || f_2.d(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
