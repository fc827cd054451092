/*
 * Robolectric tests of GuideDownloadTask run through RxDownloader against a BackendStandIn server.
 * setUp sets the API host to the server and initialises SpacesManager. It runs RxDownloader on
 * trampoline schedulers and registers the test on the EventBus to collect GuideSaveComplete
 * events. tearDown unregisters the test, clears the host and stops the server. download builds
 * guide 7 and a task for space-1, and returns the thrown error or null. One test serves a bundle
 * from GuideBundles.zip and checks the unpacked result; the other serves nothing.
 */
package com.sydato.android.network

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.events.GuideSaveComplete
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.spaces.AndroidSpaceFilePersister
import com.sydato.persistence.spaces.DaoSpaceDbPersister
import com.sydato.persistence.spaces.GuideToSpaceRelationWrapper
import com.sydato.persistence.spaces.SharedPrefsCurrentSpacePersister
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.Settings
import com.sydato.rxdownloader.RxDownloader
import com.sydato.stubs.backend.BackendStandIn
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class GuideDownloadTaskTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val productIdentifier = "0123456789abcdef0123456789abcdef01234567"
    /**
     * Synchronized because EventBus delivers on whichever thread posts the event, which need not
     * be the test thread.
     */
    private val completed: MutableList<GuideSaveComplete> = Collections.synchronizedList(mutableListOf())
    private lateinit var backend: BackendStandIn

    @Subscribe
    fun onSaved(event: GuideSaveComplete) {
        completed += event
    }

    @Before
    fun setUp() {
        backend = BackendStandIn.start(0)
        System.setProperty(Settings.API_HOST_PROPERTY, backend.url())
        SpacesManager.init(AndroidSpaceFilePersister(context), DaoSpaceDbPersister(context), SharedPrefsCurrentSpacePersister(context))
        // Trampoline schedulers queue the download's work on the calling thread, so blockingAwait
        // returns only after that work has run.
        RxDownloader.init(Schedulers.trampoline(), Schedulers.trampoline(), 1)
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        System.clearProperty(Settings.API_HOST_PROPERTY)
        backend.stop()
    }

    /**
     * Each bundle is for guide 7 under the test's product identifier, matching the HomeGuide in
     * download; name goes into the bundle's own guide row.
     */
    private fun bundleZip(name: String) = GuideBundles.zip(context, productIdentifier, 7L, name)

    private fun download(): Throwable? {
        val guide = HomeGuide().apply {
            id = 7
            name = "Expo"
            productIdentifier = this@GuideDownloadTaskTest.productIdentifier
        }
        val task = GuideDownloadTask(context, guide, DownloadExtras.Builder().downloadMethod("search").build(), "space-1", null)
        return try {
            // A failure is returned as the thrown exception instead of failing the test, so each
            // test can assert on it.
            RxDownloader.download(task).blockingAwait()
            null
        } catch (e: Throwable) {
            e
        }
    }

    @Test
    fun downloadedBundleIsUnpackedAndTheGuideIsSavedInItsSpace() {
        // The bundle is stored under the product identifier, which is the key the download is
        // expected to fetch it by.
        backend.store().putFile("guide-bundles", productIdentifier, bundleZip("Expo 2025"))

        assertNull(download())

        val root = GuideBundle.getGuideBundleRootDirectory(productIdentifier, context)
        assertTrue(File(root, GuideBundle.DATABASE_NAME).exists())
        // The downloaded zip is expected to be deleted once unpacked, leaving only the database.
        assertFalse(File(root, "bundle.zip").exists())
        // The saved name comes from the bundle's guide row, Expo 2025, not from the HomeGuide's
        // Expo.
        assertEquals(listOf("Expo 2025"), completed.map { it.guide.name })
        assertTrue(GuideToSpaceRelationWrapper(context).getOrCreateRelation(productIdentifier).spaceUids.contains("space-1"))
    }

    @Test
    fun failedDownloadSavesNothingAndDropsTheSpaceRelation() {
        // The stand-in holds no bundle for this guide, so it answers 404.
        val error = download()

        assertTrue(error != null)
        assertTrue(completed.isEmpty())
        assertFalse(File(GuideBundle.getGuideBundleRootDirectory(productIdentifier, context), "bundle.zip").exists())
        // A null id means the relation was created by this call rather than read from storage, so
        // the failed download left no relation behind.
        assertNull(GuideToSpaceRelationWrapper(context).getOrCreateRelation(productIdentifier).id)
    }
}
