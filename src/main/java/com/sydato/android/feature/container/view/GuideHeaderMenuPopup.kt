package com.sydato.android.feature.container.view

import android.view.Menu
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.isVisible
import com.sydato.android.R

/**
 * The guide header's overflow menu, opened from its menu button. Its one entry turns on push
 * notifications, so it is offered only while they are off.
 */
class GuideHeaderMenuPopup(private val anchor: View) {

    private val popup = PopupMenu(anchor.context, anchor)
    private val enablePushItem = popup.menu.add(
        Menu.NONE, View.generateViewId(), Menu.NONE, R.string.home_enable_push_notifications
    )

    init {
        anchor.setOnClickListener { popup.show() }
    }

    fun setClickListeners(onEnablePushNotificationsButtonClicked: () -> Unit) {
        popup.setOnMenuItemClickListener { item ->
            if (item.itemId == enablePushItem.itemId) {
                onEnablePushNotificationsButtonClicked()
                true
            } else {
                false
            }
        }
    }

    fun update(isPushEnabled: Boolean) {
        enablePushItem.isVisible = !isPushEnabled
        anchor.isVisible = !isPushEnabled
    }
}
