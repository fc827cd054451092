/*
 * Hilt base for OwnProfileMessagesFragment, built on a plain androidx Fragment. It gives the
 * fragment a wrapped context, creates its component manager lazily and injects the subclass once
 * the fragment attaches. Each onAttach overload builds the context wrapper before calling
 * inject(), which casts generatedComponent() to the fragment's injector. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory send context, inflated views and
 * ViewModels through Hilt.
 */
package com.sydato.android.feature.own_profile.messages;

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
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_OwnProfileMessagesFragment extends Fragment implements
    GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private boolean disableGetContextFix;

  Hilt_OwnProfileMessagesFragment() {
    super();
  }

  /**
   * Passes the layout id to Fragment(int), which by default inflates that layout as the fragment's
   * view.
   */
  Hilt_OwnProfileMessagesFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Runs only while no wrapper exists, so the wrapper and the flag are fixed at the first attach
   * and remain after a later detach.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null while the base context is null, unless the flag has disabled the fix. In that
    // case an existing wrapper is returned even after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag matters because both onAttach overloads end in inject(); without it the injector
    // would run twice for one attach.
    if (!injected) {
      injected = true;
      OwnProfileMessagesFragment_GeneratedInjector injector = ((OwnProfileMessagesFragment_GeneratedInjector) this.generatedComponent());
      OwnProfileMessagesFragment uncheckedThis = (OwnProfileMessagesFragment) UnsafeCasts.unsafeCast(this);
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
    // Views inflated here get the context from FragmentComponentManager.c instead of the original inflater's context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * The volatile field and the double-checked lock mean the manager is created at most once, even
   * if two threads ask for it first.
   */
  public final FragmentComponentManager fragmentComponentManager() {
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
    // Throws when the existing wrapper belongs to a different activity than the one now attaching.
    // A first attach, with no wrapper yet, always passes.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
