package com.sydato.android.feature.inbox.view

import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sydato.android.feature.inbox.vm.InboxViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class InboxActivity : Hilt_InboxActivity() {

    private val viewModel: InboxViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The title is the inbox's name in the guide.
        lifecycleScope.launch {
            viewModel.title.collect { if (it.isNotEmpty()) title = it }
        }
    }

    /**
     * The intent's extras (the guide and module parameters) become the fragment's arguments.
     */
    override fun makeFragment(): Fragment = InboxFragment().apply { arguments = intent.extras }
}
