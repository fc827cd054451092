package com.sydato.android.admin.support

import com.sydato.module_common.activity.ModuleActivity

/**
 * The guide's admin support module screen ("support" module links).
 */
class AdminSupportActivity : ModuleActivity()
