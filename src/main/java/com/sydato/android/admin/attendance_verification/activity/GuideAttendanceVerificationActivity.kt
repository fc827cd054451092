package com.sydato.android.admin.attendance_verification.activity

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GuideAttendanceVerificationActivity : Hilt_GuideAttendanceVerificationActivity()
