package com.sydato.android.session_verification

import com.sydato.module_common.activity.ModuleActivity

/**
 * The guide's session attendance verification screen ("attendance-verification" module links).
 */
class SessionAttendanceVerificationActivity : ModuleActivity()
