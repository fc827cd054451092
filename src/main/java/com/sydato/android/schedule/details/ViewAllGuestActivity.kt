package com.sydato.android.schedule.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sydato.android.databinding.ActivityViewGuestsBinding
import com.sydato.android.schedule.details.model.AdhocGuestsWithInvitationStatusList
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

    companion object {
        const val EXTRA_GUESTS = "guests"
        const val EXTRA_BUILDER_ID = "builder_id"

        /**
         * Opens the full guest list of an ad-hoc meeting; builderId is the meeting owner's id.
         */
        fun startActivity(context: Context, guests: AdhocGuestsWithInvitationStatusList, builderId: Long) {
            context.startActivity(
                Intent(context, ViewAllGuestActivity::class.java)
                    .putExtra(EXTRA_GUESTS, guests)
                    .putExtra(EXTRA_BUILDER_ID, builderId)
            )
        }
    }
}
