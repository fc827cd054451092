/*
 * Signs the user out by clearing GlobalsUtil.CURRENT_USER, installs PoiTestGuide and asks the use
 * case about two categories. Category "5" must be limited and category "6" must not.
 */
package com.sydato.android.feature.custom_list_items.domain

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.app.activity.guide.details.poi.domain.PoiTestGuide
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.util.GlobalsUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GetIsLimitedContentForCustomListItemsUseCaseTest {

    @Test
    fun onlyAGatedListIsLimitedForASignedOutUser() {
        GlobalsUtil.CURRENT_USER = null
        PoiTestGuide.install(ApplicationProvider.getApplicationContext<Application>())
        // Dispatchers.Unconfined runs the use case's work on the calling thread, so each
        // runBlocking returns as soon as the answer is computed.
        val useCase = GetIsLimitedContentForCustomListItemsUseCase(Dispatchers.Unconfined, CurrentUserManager())

        assertTrue(runBlocking { useCase(category = "5", guideId = PoiTestGuide.GUIDE_ID) })
        assertFalse(runBlocking { useCase(category = "6", guideId = PoiTestGuide.GUIDE_ID) })
    }
}
