package com.sydato.android.admin

import com.sydato.module_common.activity.ModuleActivity

/**
 * The guide's admin module screen ("admin" module links). Its content comes from the provider
 * registered for this class in FragmentResolver (AdminFragmentProvider).
 */
class AdminActivity : ModuleActivity()
