/*
 * Supplies the app-wide dependency component and injects the application from it once, before the
 * rest of startup runs.
 */
package com.sydato.android.app;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_GuidebookApplication extends TrackableApplication implements GeneratedComponentManagerHolder {
    /**
     * The supplier builds SingletonC with this application as its context module when the manager
     * first asks for the component.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerGuidebookApplication_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(Hilt_GuidebookApplication.this)).build();
        }
    });

    private boolean injected = false;

    public Hilt_GuidebookApplication() { super(); }

    public final ApplicationComponentManager applicationComponentManager() {
        return componentManager;
    }

    public GeneratedComponentManager componentManager() {
        return applicationComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return applicationComponentManager().generatedComponent();
    }

    protected void hiltInternalInject() {
        if (!injected) {
            // The flag is set before injecting, so any later call skips injection.
            injected = true;
            // This cast holds because SingletonC implements
            // GuidebookApplication_GeneratedInjector.
            GuidebookApplication_GeneratedInjector injector = (GuidebookApplication_GeneratedInjector) generatedComponent();
            injector.injectGuidebookApplication((GuidebookApplication) UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection comes first so injected fields are filled before TrackableApplication.onCreate
        // and any subclass code that follows super.onCreate.
        hiltInternalInject();
        super.onCreate();
    }

}
