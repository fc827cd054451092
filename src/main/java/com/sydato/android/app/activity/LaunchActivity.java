/*
 * Runs the launch screen. On each resume it builds an offboarding manager, shows a branded or icon
 * loading layout for enterprise and standalone builds, and queues a background compatibility check
 * unless one is already pending. An incompatible device is sent to an incompatibility screen. A
 * non-normal build then checks its configured space for updates, and a normal build fetches
 * experiments; both paths end in starting the app. The static loading flag is shared across
 * instances, is cleared when the check finishes and when the screen closes, and keeps a recreated
 * activity from queuing a second check.
 */
package com.sydato.android.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.android.R;
import com.sydato.android.app.activity.minapp.Compatibility;
import com.sydato.android.app.activity.minapp.IncompatibleActivity;
import com.sydato.android.feature.sso_login_splash.SSOLoginSplashActivity;
import com.sydato.android.network.Task;
import com.sydato.android.offboarding.DismissOffboardingEvent;
import com.sydato.android.offboarding.OffboardingActivity;
import com.sydato.android.offboarding.OffboardingApi;
import com.sydato.android.offboarding.manager.OffboardingManager;
import com.sydato.android.offboarding.manager.SharedPrefsOffboardingStatePersister;
import com.sydato.android.util.AccountUtil;
import com.sydato.common.presenter_utils.DebugLogger;
import com.sydato.experiments.ExperimentsApi;
import com.sydato.experiments.ExperimentsCacheManager;
import com.sydato.module_common.activity.GuidebookActivity;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.Space;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.update.SpaceUpdateListener;
import com.sydato.persistence.spaces.update.SpaceUpdater;
import com.sydato.persistence.spaces.update.SpacesApi;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.ThemeManager;
import com.sydato.ui.util.ColorUtil;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LaunchActivity extends GuidebookActivity implements SpaceUpdateListener, OffboardingManager.Listener {
    private SpaceUpdater spaceUpdater = new SpaceUpdater(RetrofitProvider.newBuilderApi(SpacesApi.class), this, new DebugLogger());
    /**
     * Static so it outlives a single activity instance; initialize reads it to avoid queuing a
     * second CompatibilityTask while one is pending.
     */
    private static boolean isLoading;
    private Context context;
    private OffboardingManager offboardingManager;

    protected static final int LOGIN_REQUEST_CODE = 10;


    @Override
    public void onResume() {
        super.onResume();
        context = this;

        // Rebuilt on every resume, before initialize, so it is assigned by the time the
        // asynchronous launch path reaches startApp.
        offboardingManager = new OffboardingManager(
            RetrofitProvider.newBuilderApi(OffboardingApi.class),
            new SharedPrefsOffboardingStatePersister(this),
            Build.isNormal(context),
            this);

        initialize();
    }

    private void initialize() {
        // Only enterprise and standalone builds get a custom layout here; multi-window mode gets
        // the icon layout instead of the branded splash.
        if (Build.isEnterprise(this) || Build.isStandalone(this)) {
            if (isInMultiWindowModeCompat()) {
                setIconLoadingScreen();

            } else {
                setCustomBuildScreen();
            }
        }

        // If a check is already pending, this resume queues nothing.
        if (!isLoading) {
            isLoading = true;
            new CompatibilityTask().queue();
        }
    }

    private class CompatibilityTask extends Task<Compatibility> {

        @Override
        protected Compatibility execute() throws Cancelled {

            Compatibility compatibility = Compatibility.getCompatibility(getContext());

            // Build initialization and the default gender property only run for a compatible
            // device, before the result reaches onPostExecute.
            if (compatibility.isCompatible) {

                Build appBuild = Build.getBuild(getContext());
                appBuild.initializeBuild();
                AnalyticsTrackerUtil.registerPersistentPropertyOnce("guide_user_gender", "unknown");
            }

            return compatibility;
        }

        @Override
        protected void onPostExecute() {
            // Cleared first, so a later resume can queue a new check even when this one exits
            // early below.
            LaunchActivity.setLoading(false);
            Compatibility compatibility = getResult();

            if (!compatibility.isCompatible) {
                IncompatibleActivity.start(getContext(), compatibility.message);
                closeActivity();
                return;
            }

            // Non-normal builds check the space named by the space_uid resource, and its update
            // callbacks continue the launch; normal builds fetch experiments instead.
            if (!Build.isNormal(getContext())) {
                String spaceUid = getString(R.string.space_uid);
                spaceUpdater.checkForUpdate(SpacesManager.get().getSpace(spaceUid));

            } else {
                cacheExperiments();
            }
        }
    }

    private void closeActivity() {
        overridePendingTransition(R.anim.fadein_long, R.anim.fadeout);
        finish();
        // Cleared here as well, so every path through closeActivity, including the incompatible
        // one, lets the next launch queue a check.
        isLoading = false;
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void onSpaceUpdated(Space oldSpace, Space newSpace) {
        // The new space's theme is applied to this screen and stored as the current theme before
        // the launch continues.
        applyTheme((AppTheme) newSpace.getTheme());
        ThemeManager.setCurrentTheme((AppTheme) newSpace.getTheme());
        onSpaceChecked();
    }

    @Override
    public void onSpaceNotUpdated(Space space) {
        onSpaceChecked();
    }

    private void onSpaceChecked() {
        // A gated SSO client with no logged-in user must log in first; the result comes back to
        // onActivityResult under LOGIN_REQUEST_CODE.
        if (AccountUtil.isGatedSSOClient() && !BaseSessionState.getInstance().isUserLoggedIn()) {
            Intent intent = SSOLoginSplashActivity.makeIntent(this, getString(R.string.space_uid));
            startActivityForResult(intent, LOGIN_REQUEST_CODE);
        } else {
            startApp();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login continues; any other result leaves this screen open with no
        // further step.
        if (resultCode == Activity.RESULT_OK && requestCode == LOGIN_REQUEST_CODE) {
            launchApp();
        }
    }

    private void launchApp() {
        // Skips starting the app when isActive is false; callers include the asynchronous
        // experiments callback, which can arrive at any time.
        if (isActive) {
            startApp();
            closeActivity();
        }
    }

    static void setLoading(boolean isLoading) {
        LaunchActivity.isLoading = isLoading;
    }

    private void setCustomBuildScreen() {
        setContentView(R.layout.loading);

        findViewById(R.id.website).setVisibility(View.GONE);

        // Text defaults to white at 70% alpha; on a bright background it switches to black at 60%
        // so the powered-by text stays readable.
        int bgdColor = ContextCompat.getColor(this, R.color.launch_bgd);
        int textColor = ColorUtil.applyAlpha(ContextCompat.getColor(this, android.R.color.white),
                ColorUtil.percentTo255Scale(70));

        if (ColorUtil.isBright(bgdColor)) {
            textColor = ColorUtil.applyAlpha(ContextCompat.getColor(this, android.R.color.black),
                    ColorUtil.percentTo255Scale(60));
        }

        ((ImageView) findViewById(R.id.poweredByImage)).setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
        ((TextView) findViewById(R.id.website)).setTextColor(textColor);
        ((TextView) findViewById(R.id.poweredByText)).setTextColor(textColor);

        // getIdentifier returns 0 when this package has no drawable named launch_bgd; then the
        // logo stays and the powered-by strip follows the remove_powered_by flag, otherwise that
        // drawable fills the screen and both logo and strip are hidden.
        if (getResources().getIdentifier("launch_bgd", "drawable", getPackageName()) == 0) {
            findViewById(R.id.poweredBy)
                .setVisibility(getResources().getBoolean(R.bool.remove_powered_by) ? View.GONE : View.VISIBLE);

        } else {
            findViewById(R.id.poweredBy).setVisibility(View.GONE);
            findViewById(R.id.logo).setVisibility(View.GONE);
            ((ImageView) findViewById(R.id.fullScreenSplash))
                .setImageResource(getResources().getIdentifier("launch_bgd", "drawable", getPackageName()));
            findViewById(R.id.fullScreenSplash).setVisibility(View.VISIBLE);
        }
    }

    private void setIconLoadingScreen() {
        setContentView(R.layout.icon_loading);
    }

    private void startApp() {
        Build appBuild = Build.getBuild(this);
        // Hands control to the build's own launch, then tells the offboarding manager the app has
        // started, then closes this screen.
        appBuild.launchApp();
        offboardingManager.onAppStart();
        closeActivity();
    }

    public boolean isInMultiWindowModeCompat() {
        // Reports false below API 24.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            return isInMultiWindowMode();
        }

        return false;
    }

    public void cacheExperiments() {
        // Fetches experiments for the app_uid resource asynchronously.
        Call<HashMap<String, Object>> call = RetrofitProvider.newBuilderApi(ExperimentsApi.class).getExperiments(context.getString(R.string.app_uid));
        call.enqueue(new Callback<HashMap<String, Object>>() {
            @Override
            public void onResponse(Call<HashMap<String, Object>> call, Response<HashMap<String, Object>> response) {
                // Only a successful response with a body is cached; failures and empty responses
                // still call launchApp, so launching does not depend on experiments.
                if (response.isSuccessful() && response.body() != null) {
                    ExperimentsCacheManager.get().save(response.body());
                }
                launchApp();
            }

            @Override
            public void onFailure(Call<HashMap<String, Object>> call, Throwable t) {
                launchApp();
            }
        });
    }

    @Override
    public void startOffboarding(String triggerId) {
        // Replaces the launch screen with the offboarding screen.
        OffboardingActivity.Companion.start(this);
        finish();
    }

    @Override
    public void closeOffboarding() {
        new DismissOffboardingEvent().postSticky();
    }
}
