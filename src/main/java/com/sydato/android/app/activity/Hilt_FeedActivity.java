package com.sydato.android.app.activity;

import C3.b_2;
import C3.c_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.SingleFragmentModuleActivity;

import z3.a_2;
import z3.g;

abstract class Hilt_FeedActivity extends SingleFragmentModuleActivity implements c_2 {
    private volatile a_2 componentManager;

    private final Object componentManagerLock = new Object();

    private g savedStateHandleHolder;

    private boolean injected = false;

    /**
     * Registered in the constructor so that inject runs once a context is available, before
     * subclass onCreate code.
     */
    Hilt_FeedActivity() {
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
        // The holder is only set when the application passes this check. onDestroy therefore
        // checks it for null.
        if (getApplication() instanceof b_2) {
                savedStateHandleHolder = obtainComponentManager().b();
                if (savedStateHandleHolder.b()) {
                        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
                    }
            }
    }

    public b_2 componentManager() {
            return obtainComponentManager();
    }

    protected a_2 createComponentManager() {
            return new a_2(this);
    }

    @Override
    public final Object generatedComponent() {
            return obtainComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
            return y3.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag makes repeated calls no-ops, so injection happens once per instance.
        if (!injected) {
            injected = true;
            FeedActivity_GeneratedInjector injector = ((FeedActivity_GeneratedInjector) generatedComponent());
            FeedActivity feedActivity = (FeedActivity) C3.e_2.a(this);
            injector.injectFeedActivity(feedActivity);
        }
    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Runs after super.onCreate, once the default view model creation extras are
            // available.
            initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
                savedStateHandleHolder.a();
            }
    }

    public final a_2 obtainComponentManager() {
        // Double-checked locking keeps creation to one manager. The volatile field lets other
        // threads see a fully built instance without taking the lock.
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
