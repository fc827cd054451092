/*
 * Maps numeric guide-invite error codes to named errors; from scans every constant and returns
 * null when no code matches.
 */
package com.sydato.android.admin.guideinvite.util

enum class GuideInviteError(val error_code: Int) {

    INVALID_EMAIL(1),
    REVOKED_ACCESS(2),
    GROUP_DOES_NOT_EXIST(3);

    companion object {
        fun from(error_code: Int): GuideInviteError? {
            for (type in values()) {
                if (type.error_code == error_code) {
                    return type
                }
            }

            return null
        }
    }
}
