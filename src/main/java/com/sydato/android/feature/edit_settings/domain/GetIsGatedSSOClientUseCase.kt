package com.sydato.android.feature.edit_settings.domain

import com.sydato.android.util.AccountUtil

import javax.inject.Inject

/**
 * True when the current space lets users in only through its own SSO login.
 */
class GetIsGatedSSOClientUseCase @Inject constructor() {
    operator fun invoke(): Boolean = AccountUtil.isGatedSSOClient()
}
