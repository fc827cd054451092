/*
 * Pushes and pulls MyScheduleItem rows between the local dao and BackendStandIn through the edge
 * that Edges builds for the current session. Rows are written locally, sent with syncUp, wiped
 * locally and fetched again with syncDown. setUp points RetrofitProvider at the local backend with
 * a fixed token and sets the session data to the same user. tearDown clears the session data and
 * the base URL and stops the backend.
 */
package com.sydato.persistence.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.rest.rest.BuilderInterceptor;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.stubs.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScheduleEdgeTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(0);
        RetrofitProvider.BASE_URL_DEFAULT = backend.url() + "/";
        RetrofitProvider.setAuthHandler(new BuilderInterceptor.AuthHandler() {
            @Override
            public String getJwt() {
                return "user-1";
            }

            @Override
            public boolean isLoginEnabled() {
                return true;
            }
        });
        BaseSessionState.getInstance().setData("user-1");
    }

    @After
    public void tearDown() {
        BaseSessionState.getInstance().setData(null);
        RetrofitProvider.BASE_URL_DEFAULT = null;
        backend.stop();
    }

    @Test
    public void changedRowsGoUpAndComeBackWithTheServerVersion() {
        ScheduleEdge<MyScheduleItem> edge = Edges.get(app, BaseSessionState.getInstance()).buildMyScheduleItemEdge();
        // Row 7 has a change time, so it is the one that counts as changed locally and gets
        // pushed.
        edge.getDao().insert(new MyScheduleItem(7L, 42, 7L, 15, 1, false, System.currentTimeMillis(), null));
        edge.getDao().insert(new MyScheduleItem(8L, 42, 8L, 0, 1, false, null, null)); // never changed here

        // syncUp and syncDown each return true on success.
        assertTrue(edge.syncUp());
        // Local rows are cleared, so whatever loads afterwards came from the server.
        edge.getDao().deleteAll();
        assertTrue(edge.syncDown());

        // Only row 7 comes back, because row 8 was never sent.
        assertEquals(1, edge.getDao().loadAll().size());
        MyScheduleItem back = edge.getDao().load(7L);
        assertEquals(Integer.valueOf(15), back.getPrior());
        // The returned row's received value equals the newest version, so the edge's version
        // follows what it pulled.
        assertEquals(back.getReceived().longValue(), edge.newestVersion());
    }
}
