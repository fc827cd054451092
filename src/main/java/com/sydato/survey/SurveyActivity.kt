package com.sydato.survey

import com.sydato.module_common.activity.ModuleActivity

/**
 * The guide's survey module screen ("survey" module links). Its content comes from the provider
 * registered for this class in FragmentResolver (SurveyProvider).
 */
class SurveyActivity : ModuleActivity()
