package com.sydato.android.feature.interact.user_likes

import android.os.Bundle
import com.sydato.android.databinding.ActivityUserLikesBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserLikesActivity : Hilt_UserLikesActivity() {

    private lateinit var binding: ActivityUserLikesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserLikesBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
