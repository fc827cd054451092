package com.sydato.android.offboarding

import com.sydato.persistence.home.HomeGuide

/**
 * Moves the user of a retired branded app to the main app: with the main app installed, its
 * gb:// link opens there; otherwise the guide is queued as a deferred download and the store page
 * of the main app opens.
 */
class OffboardingPresenter(
        private val currentOpenedGuide: HomeGuide?,
        private val spaceUid: String,
        private val guidebookInstalledProvider: GuidebookInstalledProvider,
        private val listener: Listener,
) {

    interface Listener {
        fun enqueueDeferredDownload(guideId: String?, spaceUid: String)
        fun launchDeepLink(uri: String, gbUri: String)
        fun showPendingDownload(guide: HomeGuide)
    }

    interface GuidebookInstalledProvider {
        val isGuidebookInstalled: Boolean
    }

    init {
        // The last opened guide is the one the main app will download.
        currentOpenedGuide?.let { listener.showPendingDownload(it) }
    }

    fun onClick() {
        val gbUri = if (currentOpenedGuide != null) {
            "gb://space/$spaceUid/guide/${currentOpenedGuide.id}"
        } else {
            "gb://space/$spaceUid"
        }
        if (guidebookInstalledProvider.isGuidebookInstalled) {
            listener.launchDeepLink(gbUri, gbUri)
        } else {
            listener.enqueueDeferredDownload(currentOpenedGuide?.id?.toString(), spaceUid)
            listener.launchDeepLink(STORE_URI, gbUri)
        }
    }

    private companion object {
        const val STORE_URI = "market://details?id=com.sydato.android"
    }
}
