package com.sydato.android.feature.publicprofile

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileActivity : Hilt_ProfileActivity() {

    companion object {
        const val EXTRA_USER_ID = "userId"

        @JvmStatic
        fun getIntent(context: Context, userId: Long): Intent =
            Intent(context, ProfileActivity::class.java).putExtra(EXTRA_USER_ID, userId)
    }
}
