package com.sydato.android.feature.own_profile.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydato.android.databinding.FragmentProfileMessagesBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OwnProfileMessagesFragment : Hilt_OwnProfileMessagesFragment() {

    private var binding: FragmentProfileMessagesBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentProfileMessagesBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
