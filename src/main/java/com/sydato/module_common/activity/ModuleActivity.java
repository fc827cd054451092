package com.sydato.module_common.activity;

/**
 * Base activity of a guide module: a GuideActivity, so the guide named in the extras is loaded
 * (or the activity finishes) before subclass code runs. Its layouts are inflated through the theme
 * (chameleon) inflater factory, since its guide fragments apply the current theme to their views
 * (GuideFragment.onViewCreated), which reads the style each view was inflated with.
 */
public class ModuleActivity extends GuideActivity {

    @Override
    public boolean usesChameleon() {
        return true;
    }
}
