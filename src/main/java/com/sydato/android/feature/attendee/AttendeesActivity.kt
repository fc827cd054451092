package com.sydato.android.feature.attendee

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AttendeesActivity : Hilt_AttendeesActivity() {

    /**
     * The intent's extras (the guide and module parameters) become the fragment's arguments.
     */
    override fun makeFragment(): Fragment = AttendeesFragment().apply { arguments = intent.extras }
}
