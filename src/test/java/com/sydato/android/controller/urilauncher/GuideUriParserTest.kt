/*
 * Parses guide links with GuideUriParser and checks the fields it reads from the path segments and
 * the query.
 */
package com.sydato.android.controller.urilauncher

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GuideUriParserTest {
    private val parser = GuideUriParser(ApplicationProvider.getApplicationContext<Context>())

    @Test
    fun spaceLinkReadsUidGuideAndModuleAndKeepsFirstValueOfARepeatedKey() {
        // The segments after space and guide give the space uid, the guide id and the module, and
        // id appears twice in the query.
        val uri = parser.parse("gb://space/acme/guide/42/poi?id=7&id=8")

        assertEquals("acme", uri.spaceUid)
        assertEquals(42, uri.guideId)
        assertEquals("poi", uri.module)
        // The first value, 7, wins over the later 8.
        assertEquals("7", uri.parameters.get("id"))
    }

    @Test
    fun foreignSchemeYieldsNoModule() {
        // A scheme outside the allowed ones gives an empty module instead of an exception, even
        // with a valid guide path.
        assertEquals("", parser.getModuleFromUrl("http://guide/42/poi"))
    }
}
