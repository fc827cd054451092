/*
 * Extends the action-bar drawer toggle to log a "MenuDrawerOpened" analytics event that records
 * how the drawer was opened. onDrawerStateChanged remembers the last drawer state that is not
 * settling. onDrawerOpened logs a swipe only when that state was dragging, then resets it. Tapping
 * the home button logs a tap from onOptionsItemSelected.
 */
package com.sydato.android.home.util

import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R

open class GBActionBarDrawerToggle(activity: AppCompatActivity, view: DrawerLayout) : ActionBarDrawerToggle(activity, view,
    R.string.OPEN_BUTTON, R.string.CLOSE) {

    /**
     * -1 matches no drawer state, so no swipe is logged until a drag is seen.
     */
    private var openMethod = -1

    override open fun onDrawerClosed(drawerView: View) {
        super.onDrawerClosed(drawerView)
    }

    override open fun onDrawerOpened(drawerView: View) {
        super.onDrawerOpened(drawerView)
        if (openMethod == DrawerLayout.STATE_DRAGGING) {
            sendDrawerMetricEvent(true)
        }
        openMethod = -1
    }

    override open fun onDrawerStateChanged(newState: Int) {
        super.onDrawerStateChanged(newState)

        // Settling comes between releasing a drag and the drawer opening, so skipping it keeps the
        // dragging state until onDrawerOpened checks it.
        if (newState != DrawerLayout.STATE_SETTLING) {
            openMethod = newState
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            sendDrawerMetricEvent(false)
        }

        return super.onOptionsItemSelected(item)
    }

    fun sendDrawerMetricEvent(isSwipe: Boolean) {
        val method: String
        if (isSwipe) {
            method = "swipe"
        } else {
            method = "tap"
        }
        AnalyticsTrackerUtil.trackEvent(TrackerEventBuilder()
                .setEvent("MenuDrawerOpened")
                .addProperty("open_method", method)
                .build())
    }
}
