package com.sydato.android.home.findguides.model

import com.sydato.android.home.category.HomeCategory
import com.sydato.persistence.home.HomeGuide

/**
 * One card of the home feed.
 */
sealed class HomeFeedUIItem {

    /** The card that asks for a passphrase to unlock a guide. */
    data class PassphraseItem(val onClicked: () -> Unit) : HomeFeedUIItem()

    /** The sign-in card, shown signed out where the build allows sign-in. */
    data class LoginItem(val onClicked: () -> Unit) : HomeFeedUIItem()

    /** The search box; tapping it opens the guide search. */
    data class SearchItem(val onClicked: () -> Unit) : HomeFeedUIItem()

    /** The space's guide categories; the header opens the list of all of them. */
    data class CategoriesItem(
        val categories: List<HomeCategory>,
        val onHeaderClicked: () -> Unit,
        val onClicked: (HomeCategory) -> Unit
    ) : HomeFeedUIItem()

    /** A guide the current space offers. */
    data class GuideItem(val guide: HomeGuide, val onClicked: (HomeGuide) -> Unit) : HomeFeedUIItem()

    /** The feed's foot, the app's name and version; tapping it opens About. */
    data class FooterItem(val onClicked: () -> Unit) : HomeFeedUIItem()

    /** Shown in place of the guides when they could not be fetched. */
    object NoConnectionItem : HomeFeedUIItem()
}
