package com.sydato.android.app.activity.guide.details.poi

import android.os.Bundle
import com.sydato.android.R
import com.sydato.module_common.activity.SingleFragmentModuleActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Shows one GeneralInfoFragment, given this activity's extras as arguments.
 */
@AndroidEntryPoint
class GeneralInfoActivity : Hilt_GeneralInfoActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_single_fragment)
        if (!isFinishing) SingleFragmentModuleActivity.menuItemName(this)?.let { title = it }
        // The fragment manager restores the fragment after a recreation; a finishing activity
        // (no valid guide) gets none.
        if (savedInstanceState == null && !isFinishing) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.single_fragment_container, GeneralInfoFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
