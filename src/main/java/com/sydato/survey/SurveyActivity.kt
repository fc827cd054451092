package com.sydato.survey

import androidx.fragment.app.Fragment
import com.sydato.module_common.activity.SingleFragmentModuleActivity

/**
 * The guide's survey module screen ("survey" module links): one SurveyFragment, given this
 * activity's extras (the link's survey id, content type and object id, title) as arguments.
 */
class SurveyActivity : SingleFragmentModuleActivity() {

    override fun makeFragment(): Fragment = SurveyFragment().apply { arguments = intent.extras }
}
