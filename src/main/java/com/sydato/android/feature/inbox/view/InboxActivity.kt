package com.sydato.android.feature.inbox.view

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InboxActivity : Hilt_InboxActivity() {

    /**
     * The intent's extras (the guide and module parameters) become the fragment's arguments.
     */
    override fun makeFragment(): Fragment = InboxFragment().apply { arguments = intent.extras }
}
