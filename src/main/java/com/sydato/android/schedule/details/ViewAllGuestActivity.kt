/*
 * Shows the full guest list of an ad-hoc meeting with their invitation answers. The list comes in
 * as a Serializable intent extra, set by startActivity, and is rendered once through
 * GuestRowsAdapter. The toolbar's navigation button closes the screen.
 */
package com.sydato.android.schedule.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.android.R
import com.sydato.android.databinding.ActivityViewGuestsBinding
import com.sydato.android.schedule.details.model.AdhocGuestsWithInvitationStatusList
import com.sydato.android.schedule.details.view.GuestRowsAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * All guests of an ad-hoc meeting, with their answers.
 */
@AndroidEntryPoint
class ViewAllGuestActivity : Hilt_ViewAllGuestActivity() {

    /**
     * The binding is assigned at the start of onCreate, before any view is touched.
     */
    private lateinit var binding: ActivityViewGuestsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityViewGuestsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setTitle(R.string.all_guests)
        binding.toolbar.setNavigationOnClickListener { finish() }
        // If the extra is missing or has another type, the screen shows an empty list instead of
        // failing.
        val guests = (intent.getSerializableExtra(EXTRA_GUESTS) as? AdhocGuestsWithInvitationStatusList)?.guests.orEmpty()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The guests are submitted a single time, so the rows never change while the screen is
        // open.
        binding.recyclerView.adapter = GuestRowsAdapter().also { it.submitList(guests) }
    }

    companion object {
        const val EXTRA_GUESTS = "guests"
        /**
         * This is the key under which startActivity passes the meeting owner's id.
         */
        const val EXTRA_BUILDER_ID = "builder_id"

        /**
         * Opens the full guest list of an ad-hoc meeting; builderId is the meeting owner's id.
         */
        fun startActivity(context: Context, guests: AdhocGuestsWithInvitationStatusList, builderId: Long) {
            // The guest list is read back in onCreate with getSerializableExtra under
            // EXTRA_GUESTS.
            context.startActivity(
                Intent(context, ViewAllGuestActivity::class.java)
                    .putExtra(EXTRA_GUESTS, guests)
                    .putExtra(EXTRA_BUILDER_ID, builderId)
            )
        }
    }
}
