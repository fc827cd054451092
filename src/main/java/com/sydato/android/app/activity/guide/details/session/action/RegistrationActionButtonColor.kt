/*
 * Picks which themed color tints the registration footer's action button.
 */
package com.sydato.android.app.activity.guide.details.session.action

enum class RegistrationActionButtonColor {
    DANGER_PRIMARY,
    FOOTER_ICON_PRIMARY,
    FOOTER_TEXT_MAIN,
}
