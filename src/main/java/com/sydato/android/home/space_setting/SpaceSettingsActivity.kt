package com.sydato.android.home.space_setting

import android.os.Bundle
import android.view.View
import com.sydato.android.databinding.ActivitySpaceSettingsBinding
import com.sydato.persistence.spaces.SpacesManager
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SpaceSettingsActivity : Hilt_SpaceSettingsActivity() {

    private lateinit var binding: ActivitySpaceSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpaceSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.spaceName.text = SpacesManager.get().currentSpace?.name
        binding.progress.visibility = View.GONE
    }
}
