package com.sydato.android.feature.own_profile.view

/**
 * The tabs of the own-profile screen, each with the badge number shown on it.
 */
sealed class OwnProfileTab {
    data object Messages : OwnProfileTab()
    data class Alerts(val badgeNumber: Int) : OwnProfileTab()
    data class Connections(val badgeNumber: Int) : OwnProfileTab()
}
