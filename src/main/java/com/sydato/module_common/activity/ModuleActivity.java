package com.sydato.module_common.activity;

/**
 * Base activity of a guide module: a GuideActivity, so the guide named in the extras is loaded
 * (or the activity finishes) before subclass code runs.
 */
public class ModuleActivity extends GuideActivity {
}
