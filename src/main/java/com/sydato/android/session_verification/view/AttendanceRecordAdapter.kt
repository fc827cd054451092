package com.sydato.android.session_verification.view

/**
 * An adapter of attendance records (a guide's records, or a session's with its capacity first)
 * that AttendanceRecordView shows and AttendanceRecordPaginatorAdapter fills.
 */
interface AttendanceRecordAdapter
