package com.sydato.android.identity;

import C3.b_2;
import C3.c_2;
import C3.e_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sydato.module_common.activity.GuideActivity;

import z3.a_2;
import z3.g;

/**
 * Injection and the saved-state holder are both driven from here, so subclasses must call
 * super.onCreate before using injected fields.
 */
public abstract class Hilt_IdentityActivity extends GuideActivity implements c_2 {
    // The lock that provides thread safe access to the componentManager var.
    private final Object componentManagerLock = new Object();

    // Receives the default view model creation extras once the activity is created.
    private g savedStateHandleHolder;


    public b_2 componentManager() {
        return componentManagerInternal();
    }

    protected a_2 createComponentManager() {
        return new a_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return y3.a_2.a(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {

        // The flag keeps injection to a single run even if the context-available callback fires
        // more than once.
        if (!injected) {
            injected = true;
            ((IdentityActivity_GeneratedInjector) generatedComponent()).injectIdentityActivity((IdentityActivity) e_2.a(this));
        }
    }

    @Override
    @CallSuper
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs first because the context-available listener fires inside it, so
        // injection has finished before the holder is set up.
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.a();
        }
    }

    Hilt_IdentityActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The listener is registered in the constructor so it is in place before onCreate
        // dispatches context availability.
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        // Without an application implementing b_2 the holder stays null, which is why onDestroy
        // checks for null.
        if (getApplication() instanceof b_2) {
            savedStateHandleHolder = componentManagerInternal().b();

            if (savedStateHandleHolder.b()) {
                savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
            }
        }
    }

    private volatile a_2 componentManager;

    public final a_2 componentManagerInternal() {
        // Double-checked locking: the volatile read skips the lock once set, and the lock ensures
        // only one a_2 is ever created.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    private boolean injected = false;

}
