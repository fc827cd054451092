package com.sydato.android.admin.sessions.activity

import com.sydato.module_common.activity.ModuleActivity

/**
 * The guide's admin sessions module screen ("sessions" module links).
 */
class AdminSessionsActivity : ModuleActivity()
