package com.sydato.android.schedule.details

import android.os.Bundle
import com.sydato.android.databinding.ActivityViewGuestsBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * All guests of an ad-hoc meeting.
 */
@AndroidEntryPoint
class ViewAllGuestActivity : Hilt_ViewAllGuestActivity() {

    private lateinit var binding: ActivityViewGuestsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewGuestsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
