package com.sydato.android.feature.todo

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The guide's to-do module: one TodoFragment, given this activity's extras as arguments.
 */
@AndroidEntryPoint
class TodoActivity : Hilt_TodoActivity() {

    override fun makeFragment(): Fragment =
        TodoFragment().apply { arguments = intent.extras }
}
