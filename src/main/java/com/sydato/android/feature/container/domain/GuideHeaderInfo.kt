package com.sydato.android.feature.container.domain

import com.sydato.models.ImageSet

/**
 * What the guide header in the container's drawer shows for the open guide.
 */
data class GuideHeaderInfo(
    val icon: ImageSet?,
    val doesImageHaveFrame: Boolean,
    val name: String?,
    val location: String?,
    val date: String?,
    val cover: String?,
    val shouldShowShareButton: Boolean,
    val shouldShowExitGuideButton: Boolean
)
