package com.sydato.android.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sydato.util.router.UriLauncher;

/**
 * Opens the app's links from outside (a notification's tap, a sign-in link in an email, a link
 * scanned with the camera app, another app's hand-over): the manifest gives it the link schemes and
 * app-link hosts of {@link com.sydato.android.controller.urilauncher.GBUriUtil}. It hands the link to
 * {@link UriLauncher}, as the start command's deep link does, and closes; a link no launcher takes
 * opens the app from its start.
 */
public class LinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri link = getIntent().getData();
        if (link == null || !UriLauncher.launch(link.toString(), this)) {
            startActivity(new Intent(this, LaunchActivity.class));
        }
        finish();
    }
}
