/*
 * Runs PermissionManager against BackendStandIn over real Retrofit clients. setUp points
 * RetrofitProvider at the local backend, supplies a fixed token and guide7 as the open guide,
 * initializes the singleton manager, subscribes it to forbidden responses and records each
 * permission change as text. The test seeds the backend's store, calls checkPermissions, and pumps
 * the main looper until the expected number of changes has arrived. tearDown stops the backend and
 * clears the static RetrofitProvider settings so they do not carry over into later tests.
 */
package com.sydato.permissions;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.sydato.models.User;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.GuideSummary;
import com.sydato.rest.rest.BuilderInterceptor;
import com.sydato.rest.rest.GuideCallAdapterFactory;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.stubs.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * A concurrent list, so entries the listener adds and the size checks in awaitChanges need no
     * extra locking.
     */
    private final List<String> changes = new CopyOnWriteArrayList<>();
    private BackendStandIn backend;
    private Guide guide;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(0);
        // Retrofit requires a base URL that ends in a slash, hence the one appended here.
        RetrofitProvider.BASE_URL_DEFAULT = backend.url() + "/";
        RetrofitProvider.setAuthHandler(new BuilderInterceptor.AuthHandler() {
            @Override
            public String getJwt() {
                // Every request carries the same token, so all calls in a test are made as one
                // user.
                return "user-1";
            }

            @Override
            public boolean isLoginEnabled() {
                return true;
            }
        });
        // Id "7" is the guide that the stored grants below name, and guide7 matches the product
        // identifier that the current-guide provider reports.
        GuideSummary summary = new GuideSummary();
        summary.id = "7";
        summary.productIdentifier = "guide7";
        guide = new Guide(null, summary, app, null);
        // As at app start: the open guide is known to the API clients, forbidden requests go to
        // the permission manager.
        RetrofitProvider.setCurrentGuideProvider(new GuideCallAdapterFactory.CurrentGuideProvider() {
            @Override
            public String getCurrentProductIdentifier() {
                return "guide7";
            }

            @Override
            public boolean hasGuide() {
                return true;
            }
        });
        // The singleton must be initialized here before getInstance is used for the interceptor
        // registration and the listener below.
        PermissionManager.init(new DaoPermissionPersister(app), User::new, () -> "space",
                RetrofitProvider.newBuilderApi(PermissionApi.class));
        RetrofitProvider.guideInterceptor.addOnForbiddenRequestListener(PermissionManager.getInstance());
        // Records each change as permission, flag and id, for example GUIDE_VERIFY_ATTENDEE true
        // 7.
        PermissionManager.getInstance().addGlobalPermissionListener(
                (permission, isGranted, id) -> changes.add(permission + " " + isGranted + " " + id));
    }

    @After
    public void tearDown() {
        // RetrofitProvider's fields are static and outlive the test, so they are reset here.
        backend.stop();
        RetrofitProvider.BASE_URL_DEFAULT = null;
        RetrofitProvider.setAuthHandler(null);
        RetrofitProvider.setCurrentGuideProvider(null);
    }

    /**
     * Polls for up to 5000 ms, idling the main looper each round so queued callbacks run. On
     * timeout it returns without failing, and the assertEquals that follows reports the shortfall.
     */
    private void awaitChanges(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (changes.size() < count && System.currentTimeMillis() < deadline) {
            // Answers arrive on the main thread.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void grantIsReportedAndAForbiddenRequestInTheGuideRevokesIt() throws Exception {
        JsonObject grant = new JsonObject();
        // The grant is stored with the permission in lower case, and the change comes back as the
        // upper-case GUIDE_VERIFY_ATTENDEE.
        grant.addProperty("guide", "7");
        grant.addProperty("permission", "guide_verify_attendee");
        backend.store().insert("guide-permissions", grant);

        PermissionManager.getInstance().checkPermissions(guide);
        awaitChanges(1);
        assertEquals(List.of("GUIDE_VERIFY_ATTENDEE true 7"), changes);

        // The server now refuses the user in this guide: the 403 revokes what was granted.
        JsonObject revoked = new JsonObject();
        revoked.addProperty("guide", "7");
        backend.store().insert("guide-access-revoked", revoked);
        // This second check sends the request that is now forbidden. Waiting for two changes
        // covers the revocation that follows the earlier grant.
        PermissionManager.getInstance().checkPermissions(guide);
        awaitChanges(2);
        assertEquals(List.of("GUIDE_VERIFY_ATTENDEE true 7", "GUIDE_VERIFY_ATTENDEE false 7"), changes);
    }
}
