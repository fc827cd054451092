/*
 * Shows a version line built from the application name and fixed version strings, and wires three
 * rows. Two rows open WebViewActivity with the privacy or terms URL and a title, and the third
 * opens OpenSourceActivity. The Up button closes the screen.
 */
package com.sydato.android.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.registration.LegalUtilKt;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.buildType.Build;

public class AboutActivity extends ObservableActivity {

    private TextView guidebookVersion;
    private View privacyPolicy;
    private View termsOfService;
    private View openSourceLicenses;

    private void onOpenSourceLicensesClicked() {
        OpenSourceActivity.start(this);
    }

    private void onPrivacyPolicyClicked() {
        WebViewActivity.start(this, LegalUtilKt.getPrivacyPolicyUrl(this), getString(R.string.PRIVACY_POLICY));
    }

    private void onTermsOfServiceClicked() {
        WebViewActivity.start(this, LegalUtilKt.getTermsOfServiceUrl(this), getString(R.string.TERMS_OF_SERVICE));
    }

    /**
     * Launches this screen from any Context with a plain explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        // Only the version TextView is kept for later use, since the three rows just need click
        // listeners.
        guidebookVersion = (TextView) findViewById(R.id.guidebookVersion);

        privacyPolicy = findViewById(R.id.privacyPolicy);
        // The URL comes from LegalUtilKt, and the page title comes from a string resource.
        privacyPolicy.setOnClickListener(view -> onPrivacyPolicyClicked());

        termsOfService = findViewById(R.id.termsOfService);
        termsOfService.setOnClickListener(view -> onTermsOfServiceClicked());

        openSourceLicenses = findViewById(R.id.openSourceLicenses);
        openSourceLicenses.setOnClickListener(view -> onOpenSourceLicensesClicked());

        String aboutText;

        // The build type picks the format string. A normal build fills in the app name and one
        // version literal, and any other build also fills in a second version literal.
        if (Build.isNormal(this)) {
            aboutText = getString(
                    R.string.ABOUT_ACTIVITY_APP_VERSION,
                    getString(R.string.application_name),
                    "1.15.0");
        } else {
            aboutText = getString(
                    R.string.ABOUT_ACTIVITY_BRANDED_APP_VERSION,
                    getString(R.string.application_name),
                    "1.15.0",
                    "v7.18.0");
        }
        guidebookVersion.setText(aboutText);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this activity directly instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
