package com.sydato.android.auth.domain

import androidx.annotation.StringRes
import com.sydato.android.util.AccountUtil
import javax.inject.Inject

/**
 * The message to show for an email entered on the sign-in screens, or null when it is valid.
 */
class GetIsEmailValidUseCase @Inject constructor() {

    @StringRes
    operator fun invoke(email: String): Int? =
        if (AccountUtil.validateEmail(email)) null else AccountUtil.getValidateEmailError(email)
}
