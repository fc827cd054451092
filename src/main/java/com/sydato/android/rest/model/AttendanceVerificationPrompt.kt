/*
 * Lists the follow-up actions a check-in result can ask the user for.
 */
package com.sydato.android.rest.model

enum class AttendanceVerificationPrompt {
    NONE,
    VERIFY_ANYWAY,
    DELETE_RECORD
}
