package com.sydato.android.feature.own_profile

import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.sydato.android.feature.own_profile.view.OwnProfileTab
import com.sydato.android.feature.own_profile.vm.OwnProfileActivityViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J29: the own-profile hub opened with the intent first-commit code builds for a tab. */
@RunWith(RobolectricTestRunner::class)
class OwnProfileActivityTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun opensOnTheRequestedTabAndFollowsTabChanges() {
        val activity = Robolectric.buildActivity(OwnProfileActivity::class.java, OwnProfileActivity.getIntent(context, 2))
            .setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<android.view.ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewPager2
        val viewModel = ViewModelProvider(activity)[OwnProfileActivityViewModel::class.java]
        assertEquals(2, pager.currentItem)
        assertEquals(OwnProfileTab.Connections(0), viewModel.uiState.value.tabs[2])

        pager.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, viewModel.uiState.value.currentTabPosition)
        assertEquals(false, viewModel.uiState.value.shouldShowSearchIcon)
    }
}
