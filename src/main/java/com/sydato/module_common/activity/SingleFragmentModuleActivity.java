package com.sydato.module_common.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sydato.module_common.R;

/**
 * A module activity that shows one fragment, made by the subclass, filling the window below the
 * action bar.
 */
public abstract class SingleFragmentModuleActivity extends ModuleActivity {

    protected abstract Fragment makeFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);

        // After a recreation the fragment manager restores the fragment itself. A finishing
        // activity (no valid guide) gets none, since module fragments read the guide on attach.
        if (savedInstanceState == null && !isFinishing()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.single_fragment_container, makeFragment())
                    .commit();
        }
    }
}
