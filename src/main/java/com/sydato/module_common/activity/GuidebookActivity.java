package com.sydato.module_common.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class of the app's activities.
 */
public class GuidebookActivity extends AppCompatActivity {
}
