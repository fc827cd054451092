package com.sydato.android.feature.own_profile.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydato.android.databinding.FragmentProfileAlertsBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OwnProfileAlertsFragment : Hilt_OwnProfileAlertsFragment() {

    private var binding: FragmentProfileAlertsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentProfileAlertsBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
