/*
 * Hilt dependency injection for FeedActivity. The constructor registers a context-available
 * listener that injects exactly once. The component manager is created lazily under a lock and
 * backs generatedComponent, which supplies the injector. onCreate prepares the saved-state holder,
 * onDestroy clears it, and the default ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.sydato.android.app.activity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.SingleFragmentModuleActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

abstract class Hilt_FeedActivity extends SingleFragmentModuleActivity implements GeneratedComponentManagerHolder {
    /**
     * This is volatile so the double-checked creation in obtainComponentManager publishes a fully
     * built manager to other threads.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * This guard keeps injection to a single run even if the context-available listener fires
     * again.
     */
    private boolean injected = false;

    Hilt_FeedActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener runs when the activity's context becomes available, so injection happens
        // before FeedActivity's onCreate code after super.onCreate.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // When the Application is not a GeneratedComponentManager, the holder stays null, which is
        // why onDestroy checks it.
        if (getApplication() instanceof GeneratedComponentManager) {
                savedStateHandleHolder = obtainComponentManager().getSavedStateHandleHolder();
                // An invalid holder is given the default ViewModel creation extras before use.
                if (savedStateHandleHolder.isInvalid()) {
                        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
                    }
            }
    }

    public GeneratedComponentManager componentManager() {
            return obtainComponentManager();
    }

    protected ActivityComponentManager createComponentManager() {
            return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
            return obtainComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // The component must implement FeedActivity_GeneratedInjector for this cast to work.
            FeedActivity_GeneratedInjector injector = ((FeedActivity_GeneratedInjector) generatedComponent());
            FeedActivity feedActivity = (FeedActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this);
            injector.injectFeedActivity(feedActivity);
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
                savedStateHandleHolder.clear();
            }
    }

    public final ActivityComponentManager obtainComponentManager() {
        // The unlocked check skips locking once the manager exists, and the second check inside
        // the lock keeps two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
