/*
 * Hilt base for OwnProfileConnectionsFragment, built on GuideFragment. It wraps the host context,
 * builds the fragment component on demand and injects the subclass when the fragment attaches.
 * onAttach creates the context wrapper first, then inject() casts generatedComponent() to the
 * fragment's injector and fills the subclass fields. getContext and onGetLayoutInflater both hand
 * out wrapped contexts, so code that reads the context sees the Hilt one. The component manager
 * and the wrapper are each created once per fragment and then reused.
 */
package com.sydato.android.feature.own_profile.connections;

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

public abstract class Hilt_OwnProfileConnectionsFragment extends GuideFragment implements
    GeneratedComponentManagerHolder {
  /**
   * Created on first attach from super.getContext() and kept after that. onAttach(Activity) also
   * reads it to detect a different host.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Read from the flag once, at the same moment the wrapper is made; it stays false until then.
   */
  private boolean disableGetContextFix;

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
    // Before attach, and after detach unless the flag disables this check, a null base context
    // gives null. With the check disabled, a wrapper made earlier keeps being returned.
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

  /**
   * Both onAttach overloads call this, so the injected flag limits injection to the first call.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      OwnProfileConnectionsFragment_GeneratedInjector injector = ((OwnProfileConnectionsFragment_GeneratedInjector) this.generatedComponent());
      OwnProfileConnectionsFragment uncheckedThis = (OwnProfileConnectionsFragment) UnsafeCasts.unsafeCast(this);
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
    // Clones the inflater with the context from FragmentComponentManager.c, so views inflated by this fragment see that
    // context instead of the inflater's own.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager fragmentComponentManager() {
    // Double-checked locking on the volatile field makes concurrent callers share one manager.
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
    // Fails when a wrapper from an earlier attach belongs to another activity, which happens if
    // the fragment instance is kept across a change of host.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }
}
