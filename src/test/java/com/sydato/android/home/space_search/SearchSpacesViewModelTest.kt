/*
 * Tests SearchSpacesViewModel against a BackendStandIn that knows one space, "acme". SpacesManager
 * is initialised with the app's file, database and shared-preferences persisters before the view
 * model is built, so a joined space can be stored and made current. search() polls the result the
 * same way as the passphrase test.
 */
package com.sydato.android.home.space_search

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.sydato.persistence.spaces.AndroidSpaceFilePersister
import com.sydato.persistence.spaces.DaoSpaceDbPersister
import com.sydato.persistence.spaces.SharedPrefsCurrentSpacePersister
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.persistence.spaces.update.SpacesApi
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.stubs.backend.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchSpacesViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var backend: BackendStandIn
    private lateinit var viewModel: SearchSpacesViewModel

    @Before
    fun setUp() {
        backend = BackendStandIn.start(0)
        backend.store().insert("spaces", JsonParser.parseString("""{"id": 5, "space_uid": "acme", "uid": "acme", "name": "Acme"}""").asJsonObject)
        // SpacesManager must be initialised before any search, since the view model stores found
        // spaces through it.
        SpacesManager.init(AndroidSpaceFilePersister(context), DaoSpaceDbPersister(context), SharedPrefsCurrentSpacePersister(context))
        viewModel = SearchSpacesViewModel(RetrofitProvider.newApi(SpacesApi::class.java, backend.url() + "/"))
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Polls every 10 ms for up to 5 s while idling the main looper; the final !! throws if no
     * result arrived.
     */
    private fun search(uid: String): SearchSpacesViewModel.Result {
        viewModel.search(uid)
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.result.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.result.value!!
    }

    @Test
    fun foundSpaceIsStoredAndBecomesCurrent() {
        // The surrounding spaces must not stop the match.
        val result = search(" acme ")

        assertEquals("Acme", (result as SearchSpacesViewModel.Result.Joined).space.name)
        assertEquals("Acme", SpacesManager.get().currentSpace.name)
    }

    @Test
    fun unknownSpaceIsNotFoundAndTheCurrentSpaceStays() {
        // No space under a plain Application; the app's own (default) space once the app has started.
        val current = SpacesManager.get().currentSpace?.uid
        // NotFound is compared by equality, so the same value is expected on every miss.
        assertEquals(SearchSpacesViewModel.Result.NotFound, search("nowhere"))
        assertEquals(current, SpacesManager.get().currentSpace?.uid)
    }
}
