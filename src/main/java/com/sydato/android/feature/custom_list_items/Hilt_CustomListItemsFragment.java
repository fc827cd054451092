/*
 * Hooks Dagger Hilt injection into a GuideFragment. On attach, through either onAttach overload,
 * the host context is wrapped once in a component-aware ContextWrapper, the get-context-fix flag
 * is read, and inject hands the CustomListItemsFragment subclass to the lazily created fragment
 * component. getContext returns that wrapper, and layout inflation goes through a clone bound to a
 * second wrapper. The default ViewModel factory is wrapped by Hilt's fragment factory.
 */
package com.sydato.android.feature.custom_list_items;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.fragment.GuideFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_CustomListItemsFragment extends GuideFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once and never reset, so later attaches and every getContext call reuse the wrapper from
   * the first attach.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is first built; getContext uses it to decide what
   * to return while detached.
   */
  private boolean disableGetContextFix;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    // The null check makes this idempotent, so both onAttach overloads and getContext can call it
    // in any order.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.fragmentComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Once detached, this returns null rather than the old wrapper, unless FragmentGetContextFix disabled that. Then
    // the wrapper from the first attach is returned again.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public GeneratedComponentManager componentManager()  {
    return fragmentComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final FragmentComponentManager fragmentComponentManager() {
    // Same double-checked locking as in the activity base: only one manager is created even if two
    // threads call this at once.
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
    // Both onAttach overloads call inject, and this flag keeps the fragment from being injected
    // twice.
    if (!injected) {
      injected = true;
      CustomListItemsFragment_GeneratedInjector injector = ((CustomListItemsFragment_GeneratedInjector) generatedComponent());
      CustomListItemsFragment customListItemsFragment = (CustomListItemsFragment) UnsafeCasts.unsafeCast(this);
      injector.injectCustomListItemsFragment(customListItemsFragment);
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // The androidx Fragment's onAttach(Context) calls onAttach(Activity) when there is a host
    // activity, so the wrapper and injection may already be set up by the time the next two calls
    // run; both are then no-ops.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views are inflated through a clone whose context comes from FragmentComponentManager.c, not the base inflater's
    // own context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory wraps the superclass factory passed in here.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = componentContext;
    // A wrapper exists here only from an earlier attach, and it must belong to the same activity;
    // attaching a kept instance to a new activity fails this check with the message given.
    Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
