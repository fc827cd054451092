package com.sydato.persistence.home

/**
 * A HomeGuide whose bundle is still downloading, with the bundle's size in bytes.
 */
class HomeGuideDownloading : HomeGuide() {
    var size: Long = 0
}
