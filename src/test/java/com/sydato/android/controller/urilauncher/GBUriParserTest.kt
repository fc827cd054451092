/*
 * Checks GBUriParser's scheme and host gate through a subclass that calls assertValidHostAndScheme
 * on a parsed Uri, which throws ParseException on rejection. The rejection messages show that the
 * scheme is checked before the host.
 */
package com.sydato.android.controller.urilauncher

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GBUriParserTest {
    private class Checker : GBUriParser(RuntimeEnvironment.getApplication()) {
        fun check(uri: String) = assertValidHostAndScheme(Uri.parse(uri))
    }

    private val checker = Checker()

    /**
     * Returns null when the uri passes and the exception's message when it is rejected, so the
     * tests can compare the exact wording.
     */
    private fun rejection(uri: String): String? = try {
        checker.check(uri)
        null
    } catch (e: GBUriParser.ParseException) {
        e.message
    }

    @Test
    fun acceptsDefaultSchemesIncludingTheBuildSchemeOnGuideAndSpaceHosts() {
        checker.check("gb://guide/12/schedule")
        checker.check("exampleapp-branded://space/abc")
    }

    @Test
    fun rejectsOtherSchemesBeforeHostsAndOtherHosts() {
        // "https" with the allowed guide host fails on the scheme, so the scheme check runs first.
        assertEquals("Scheme not allowed", rejection("https://guide/12"))
        assertEquals("Host not allowed for: gb://profile/1", rejection("gb://profile/1"))
    }
}
