package com.sydato.android.feature.edit_settings.view

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R

/**
 * Asks before logging out a user whose guides require login: logging out locks them out of those
 * guides until they log in again.
 */
class LogoutWarningDialogBuilder(
    context: Context,
    onLogoutConfirmed: DialogInterface.OnClickListener,
    onCancelled: DialogInterface.OnClickListener
) : AlertDialog.Builder(context) {
    init {
        setTitle(R.string.settings_logout_warning_title)
        setMessage(R.string.settings_logout_warning_message)
        setPositiveButton(R.string.settings_logout_warning_confirm, onLogoutConfirmed)
        setNegativeButton(R.string.settings_logout_warning_cancel, onCancelled)
    }
}
