package com.sydato.persistence.buildType;

import android.content.Context;

import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.util.router.UriLauncher;

/***
 * Handles Normal build logic: the full app, where users pick their spaces and guides.
 */
public class NormalBuild extends Build {

    protected NormalBuild(Context context) {
        super(context);
    }

    @Override
    public void initializeBuild() {
        //Nothing to initialize
    }

    /**
     * The agreement splash takes priority; otherwise the landing page of the user's current space.
     */
    @Override
    public void launchApp() {
        if (Build.shouldShowAgreementSplash(getContext())) {
            UriLauncher.launch("gb://agreement-splash", getContext());
        } else {
            UriLauncher.launch(String.format("gb://space/%s", SpacesManager.get().getCurrentSpace().getUid()), getContext());
        }
    }
}
