/*
 * Checks how IntentPdfDownloader.getFileName turns a URL into a file name.
 */
package com.sydato.android.controller.pdf

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntentPdfDownloaderTest {

    @Test
    fun downloadIsNamedAfterTheLastSegmentAsASafePdfName() {
        // The query is dropped, the decoded space and the plus become underscores, and ".pdf" is
        // added.
        assertEquals("floor_plan_2.pdf", IntentPdfDownloader.getFileName("https://cdn.example/docs/floor%20plan+2?v=3"))
        // An existing PDF extension keeps its case.
        assertEquals("Agenda.PDF", IntentPdfDownloader.getFileName("https://cdn.example/Agenda.PDF"))
        // An empty last segment falls back to "document.pdf".
        assertEquals("document.pdf", IntentPdfDownloader.getFileName("https://cdn.example/"))
    }
}
