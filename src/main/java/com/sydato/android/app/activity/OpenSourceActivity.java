/*
 * Shows the app's open-source licence text in a padded, scrolling text view built in code rather
 * than from a layout. The screen's title comes from a string resource, and the action bar's up
 * arrow closes the screen. start() is the only entry point shown and needs no extras.
 */
package com.sydato.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.module_common.activity.ObservableActivity;

/**
 * Lists the open-source libraries the app is built with and their licences.
 */
public class OpenSourceActivity extends ObservableActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, OpenSourceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dimension resource is converted to whole pixels for the current density and used on
        // all four sides.
        int padding = getResources().getDimensionPixelSize(R.dimen.open_source_padding);
        TextView licenses = new TextView(this);
        licenses.setPadding(padding, padding, padding, padding);
        licenses.setText(R.string.OPEN_SOURCE_LICENSES_TEXT);
        // The ScrollView lets the long licence text scroll past the screen height.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(licenses);
        setContentView(scrollView);

        setTitle(R.string.OPEN_SOURCE_LICENSES);
        // Some themes have no action bar, so the up arrow is enabled only when one exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen and returns to whatever started it, rather than navigating to a
        // declared parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
