package com.sydato.android.schedule.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydato.android.databinding.FragmentScheduleContainerBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The schedule: day picker, search bar, the pager of days and the bottom navigation.
 */
@AndroidEntryPoint
class ScheduleContainerFragment : Hilt_ScheduleContainerFragment() {

    private var _binding: FragmentScheduleContainerBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScheduleContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
