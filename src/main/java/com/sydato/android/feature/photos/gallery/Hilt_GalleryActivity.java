/*
 * Base of GalleryActivity that injects its members from an activity-scoped component and gives
 * view models a component-aware factory. The constructor registers a context-available listener
 * that calls inject(), which gets the component from the lazily built ActivityComponentManager and
 * casts it to GalleryActivity_GeneratedInjector. onCreate then takes the manager's
 * SavedStateHandleHolder and fills in creation extras if needed, and onDestroy clears that holder.
 */
package com.sydato.android.feature.photos.gallery;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.ObservableActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_GalleryActivity extends ObservableActivity implements GeneratedComponentManagerHolder {
    // The lock that provides thread safe access to the componentManager var.
    private final Object componentManagerLock = new Object();

    // Receives the default view model creation extras once the activity is created.
    private SavedStateHandleHolder savedStateHandleHolder;


    /**
     * Returns the same single manager as componentManagerInternal(), typed as the general
     * GeneratedComponentManager.
     */
    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    /**
     * Called at most once, inside the lock in componentManagerInternal(); a subclass may override
     * it to supply a different manager.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        // Every call goes through the one manager instance, so all callers reach the same
        // component for this activity.
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate, so view models bound through the
        // component can be created while other view models still come from the superclass factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {

        // The flag is set before injecting, so repeated or re-entrant calls return at once and
        // members are injected at most once per instance; the component must implement
        // GalleryActivity_GeneratedInjector, and the unchecked cast relies on this instance being
        // a GalleryActivity.
        if (!injected) {
            injected = true;
            ((GalleryActivity_GeneratedInjector) generatedComponent()).injectGalleryActivity((GalleryActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        // Releases the holder obtained in onCreate once the superclass has finished its own
        // teardown.
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Package-private, so only classes in this package can extend this base.
     */
    Hilt_GalleryActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Registered in the constructor so inject() runs when a context first becomes available,
        // without subclasses having to call it.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Without an application implementing GeneratedComponentManager the holder stays null, which is why onDestroy
        // checks for null.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();

            // Only a holder that is invalid is given this activity's default view model creation
            // extras; a valid one keeps what it already has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private volatile ActivityComponentManager componentManager;

    public final ActivityComponentManager componentManagerInternal() {
        // Double-checked locking: the volatile read skips the lock once set, and the lock ensures
        // only one ActivityComponentManager is ever created.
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
     * Never reset, so after the first inject() every later call does nothing.
     */
    private boolean injected = false;

}
