package com.sydato.android.session_verification.models

import com.sydato.models.PaginatedResponse

/**
 * One page of a session's attendance records, latest verification action first.
 */
class AttendanceRecordResponse : PaginatedResponse<AttendanceRecordItem>()
