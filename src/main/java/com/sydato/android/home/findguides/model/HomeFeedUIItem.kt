package com.sydato.android.home.findguides.model

/**
 * One card of the home feed.
 */
sealed class HomeFeedUIItem {

    /** The card that asks for a passphrase to unlock a guide. */
    data class PassphraseItem(val onClicked: () -> Unit) : HomeFeedUIItem()
}
