/*
 * Checks that GetLinkCategoriesUseCase parses a point of interest's linkString JSON into link
 * categories. Links to a gated custom list are dropped, and so are categories left with no links.
 * Text that is not JSON gives null.
 */
package com.sydato.android.app.activity.guide.details.poi.domain

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guide.GuidePoi
import com.sydato.persistence.util.GlobalsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetLinkCategoriesUseCaseTest {

    /**
     * Builds one link as JSON, with gb_url holding the target. The title and url are inserted
     * unescaped, so they must not contain quotes.
     */
    private fun link(title: String, url: String) =
        """{"image":"","title":"$title","gb_url":"$url","label":""}"""

    private fun poi(linkString: String?) = GuidePoi(1L).apply { this.linkString = linkString }

    @Test
    fun gatedLinksAreDroppedAndCategoriesLeftEmptyAreOmitted() {
        GlobalsUtil.CURRENT_USER = null
        PoiTestGuide.install(ApplicationProvider.getApplicationContext<Application>())
        val links = "[" +
            """{"name":"Partners","links":[${link("Gated", "gb://custom_list?category=5")},${link("Site", "https://example.com")}]},""" +
            """{"name":"Members only","links":[${link("Lounge", "gb://custom_list?category=5")}]}""" +
            "]"

        val categories = runBlocking {
            GetLinkCategoriesUseCase(Dispatchers.Unconfined, CurrentUserManager())(poi(links), PoiTestGuide.GUIDE_ID)
        }!!

        assertEquals(listOf("Partners"), categories.map { it.name })
        assertEquals(listOf("Site"), categories[0].links.map { it.title })
    }

    @Test
    fun malformedLinksGiveNoCategories() {
        val categories = runBlocking {
            GetLinkCategoriesUseCase(Dispatchers.Unconfined, CurrentUserManager())(poi("not json"), PoiTestGuide.GUIDE_ID)
        }
        // Unparsable input gives null, not an empty list.
        assertNull(categories)
    }
}
