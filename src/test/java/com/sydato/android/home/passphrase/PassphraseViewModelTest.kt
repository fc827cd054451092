/*
 * Tests PassphraseViewModel against a BackendStandIn seeded with one guide and passphrase for
 * "space-1". The view model gets a Retrofit API bound to that backend. submit() starts a lookup
 * and then polls the result LiveData while idling the main looper, since the result arrives
 * asynchronously.
 */
package com.sydato.android.home.passphrase

import android.os.Looper
import com.google.gson.JsonParser
import com.sydato.android.home.findguides.data.HomeGuidesApi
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
class PassphraseViewModelTest {
    private lateinit var backend: BackendStandIn
    private lateinit var viewModel: PassphraseViewModel

    @Before
    fun setUp() {
        backend = BackendStandIn.start(0)
        backend.store().insert("guides", JsonParser.parseString(
            """{"id": 7, "name": "Expo", "product_identifier": "pid-7", "spaces": [{"uid": "space-1"}], "passphrase": "open sesame"}""").asJsonObject)
        // Retrofit requires a base URL that ends in "/", hence the added slash.
        viewModel = PassphraseViewModel(RetrofitProvider.newApi(HomeGuidesApi::class.java, backend.url() + "/"))
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Polls every 10 ms for up to 5 s, idling the main looper each time so posted results are
     * delivered; the final !! throws if no result came.
     */
    private fun submit(passphrase: String): PassphraseViewModel.Result {
        viewModel.submit("space-1", passphrase)
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.result.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.result.value!!
    }

    @Test
    fun matchingPassphraseFindsItsGuide() {
        // The surrounding spaces must not stop the match.
        val result = submit(" open sesame ")

        assertEquals("Expo", (result as PassphraseViewModel.Result.Found).guide.name)
    }
}
