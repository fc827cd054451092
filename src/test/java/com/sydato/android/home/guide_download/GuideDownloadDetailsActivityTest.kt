package com.sydato.android.home.guide_download

import com.google.gson.JsonParser
import com.sydato.android.R
import com.sydato.android.app.FromStart
import com.sydato.android.app.FromStart.settle
import com.sydato.android.app.FromStart.texts
import com.sydato.android.feature.container.ContainerActivity
import com.sydato.android.home.container.HomeActivity
import com.sydato.android.network.GuideBundles
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.persistence.guideset.GuideSet
import com.sydato.util.router.UriLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GuideDownloadDetailsActivityTest {
    private val productIdentifier = "6a6b6c6d6e6f70717273747576777879" + "7a7b7c7d"

    /** J6: a guide the space offers is downloaded from its details; it lands in "My guides" and opens. */
    @Test
    fun downloadedGuideLandsInMyGuidesAndOpens() {
        FromStart.backend.store().insert("guides", JsonParser.parseString(
            """{"id": 9, "name": "Expo", "product_identifier": "$productIdentifier", "spaces": [{"uid": "space-default"}]}""").asJsonObject)
        val home = FromStart.startUntil<HomeActivity>()
        FromStart.backend.store().putFile("guide-bundles", productIdentifier, GuideBundles.zip(home, productIdentifier, 9L, "Expo",
            GuideMenuItem(1L, "Welcome", "info", "gb://guide/9/info", 1)))

        FromStart.click(home.window.decorView, "Expo")
        val details = FromStart.next(home) as GuideDownloadDetailsActivity
        FromStart.click(details.window.decorView, home.getString(R.string.bind_download))

        assertTrue(FromStart.next(details) is ContainerActivity)
        assertEquals(listOf("Expo"), GuideSet.get().getGuides().map { it.name })
        // The button showed the download's progress, up to all of it.
        assertEquals("100%", details.findViewById<android.widget.TextView>(R.id.downloadButton).text.toString())
    }

    @Test
    fun wrongRedeemCodeIsRefused() {
        FromStart.backend.store().insert("guides", JsonParser.parseString(
            """{"id": 9, "name": "Expo", "product_identifier": "$productIdentifier", "redeem_code": "GOLD"}""").asJsonObject)
        val home = FromStart.startUntil<HomeActivity>()

        UriLauncher.launch("gb://redeem?code=BRASS", home)
        val details = FromStart.next(home) as GuideDownloadDetailsActivity

        assertTrue(settle { details.isFinishing })
        assertEquals(home.getString(R.string.redeem_code_refused_homejobs), ShadowToast.getTextOfLatestToast())
        assertTrue("Expo" !in texts(details.window.decorView))
    }
}
