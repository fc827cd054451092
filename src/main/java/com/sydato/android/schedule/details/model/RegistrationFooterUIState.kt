package com.sydato.android.schedule.details.model

import androidx.annotation.DrawableRes
import com.sydato.android.app.activity.guide.details.session.action.RegistrationActionButtonColor

/**
 * What the registration footer shows and what its action button does.
 */
data class RegistrationFooterUIState(
    val message: String?,
    val actionButtonText: String?,
    val actionButtonColor: RegistrationActionButtonColor,
    val shouldShowActionButton: Boolean,
    val isClickEnabled: Boolean,
    val isActionAllCaps: Boolean,
    @DrawableRes val iconResId: Int?,
    val onClicked: () -> Unit,
)
