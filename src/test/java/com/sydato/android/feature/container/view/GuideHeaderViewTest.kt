/*
 * Builds a GuideHeaderView inside a Robolectric activity and feeds it one GuideHeaderInfo with an
 * empty location, a date, share off, exit on, and push and update both flagged. It then reads the
 * visibility of eight child views in a fixed order and compares them with one expected list.
 */
package com.sydato.android.feature.container.view

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.sydato.android.R
import com.sydato.android.feature.container.domain.GuideHeaderInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GuideHeaderViewTest {

    @Test
    fun emptyFieldsHideTheirIconsAndFlagsDriveButtons() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val header = GuideHeaderView(activity, null)

        header.update(
            GuideHeaderInfo(
                icon = null,
                doesImageHaveFrame = true,
                name = "Expo",
                location = "",
                date = "May 1",
                cover = null,
                shouldShowShareButton = false,
                shouldShowExitGuideButton = true
            ),
            isPushEnabled = true,
            isUpdateAvailable = true
        )

        // The ids here and the booleans at the assertion pair up by position. Location and its
        // icon are hidden because the location is empty, date and icon are shown, share is hidden,
        // exit is shown, update-now is shown and the menu button is hidden. Reordering one list
        // without the other breaks the test.
        val shown = listOf(
            R.id.guideLocation, R.id.locationIcon, R.id.guideDate, R.id.dateIcon,
            R.id.shareButton, R.id.exitGuide, R.id.updateNow, R.id.headerMenuButton
        ).map { header.findViewById<View>(it).visibility == View.VISIBLE }

        assertEquals(listOf(false, false, true, true, false, true, true, false), shown)
    }
}
