package com.sydato.android.schedule.adhoc.create_adhoc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sydato.android.databinding.ActivityCreateAdhocSessionBinding
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest
import com.sydato.android.schedule.adhoc.create_adhoc.model.SelectAdhocGuestList
import dagger.hilt.android.AndroidEntryPoint

/**
 * Creates an ad-hoc meeting, or edits the one whose id is in the extras.
 */
@AndroidEntryPoint
class CreateAdhocSessionActivity : Hilt_CreateAdhocSessionActivity() {

    private lateinit var binding: ActivityCreateAdhocSessionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateAdhocSessionBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    companion object {
        // The keys CreateAdHocSessionViewModel reads from its SavedStateHandle.
        private const val EXTRA_EVENT_ID = "event_id"
        private const val EXTRA_INITIAL_GUEST = "initial_guest"

        /**
         * Opens the editor for an existing meeting with its current guests.
         */
        fun getIntentForSessionId(context: Context?, sessionId: Long, guests: List<AdhocGuest>): Intent =
            Intent(context, CreateAdhocSessionActivity::class.java).apply {
                putExtra(EXTRA_EVENT_ID, sessionId)
                putExtra(EXTRA_INITIAL_GUEST, SelectAdhocGuestList(guests = guests))
            }
    }
}
