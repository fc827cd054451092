package com.sydato.persistence.buildType;

import android.content.Context;
import android.util.Log;

/***
 * Stands for a build_type value that names no build: nothing is initialized or launched.
 */
public class InvalidBuild extends Build {

    protected InvalidBuild(Context context) {
        super(context);
    }

    @Override
    public void initializeBuild() {
        Log.e("Build", "Unknown build_type " + getBuildType(getContext()));
    }

    @Override
    public void launchApp() {
        Log.e("Build", "Unknown build_type " + getBuildType(getContext()) + ": nothing to launch");
    }
}
