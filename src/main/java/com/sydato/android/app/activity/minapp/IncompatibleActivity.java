package com.sydato.android.app.activity.minapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sydato.module_common.activity.GuidebookActivity;

/**
 * Shown instead of the app when the server reports this version incompatible: the update screen
 * (IncompatibleView) with the server's message.
 */
public class IncompatibleActivity extends GuidebookActivity {
    private static final String EXTRA_MESSAGE = "message";

    public static void start(Context context, String message) {
        Intent intent = new Intent(context, IncompatibleActivity.class);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(IncompatibleView.inflate(this, getIntent().getStringExtra(EXTRA_MESSAGE)));
    }
}
