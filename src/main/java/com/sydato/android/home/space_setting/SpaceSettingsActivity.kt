/*
 * Shows the current space as read once at creation and offers its removal. The remove button is
 * hidden when there is no current space or when the current uid equals the space_uid string
 * resource; otherwise a tap removes the space and closes the screen.
 */
package com.sydato.android.home.space_setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.sydato.android.R
import com.sydato.android.databinding.ActivitySpaceSettingsBinding
import com.sydato.persistence.spaces.SpacesManager
import dagger.hilt.android.AndroidEntryPoint

/** The current space's name and its removal; the app's own space can't be removed. */
@AndroidEntryPoint
class SpaceSettingsActivity : Hilt_SpaceSettingsActivity() {

    private lateinit var binding: ActivitySpaceSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySpaceSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The space is read once, so a change made elsewhere while this screen is open does not
        // show here.
        val space = SpacesManager.get().currentSpace
        binding.spaceName.text = space?.name
        // The progress view is always hidden, since this screen does no loading.
        binding.progress.visibility = View.GONE
        val defaultUid = getString(R.string.space_uid)
        // Hiding the button when space is null is what makes space!! in the click handler
        // non-null.
        binding.removeSpaceButton.visibility = if (space == null || space.uid == defaultUid) View.GONE else View.VISIBLE
        binding.removeSpaceButton.setOnClickListener {
            // The default uid is passed along with the removed uid to SpacesManager.remove.
            SpacesManager.get().remove(space!!.uid, defaultUid)
            finish()
        }
    }

    companion object {
        fun makeIntent(context: Context): Intent = Intent(context, SpaceSettingsActivity::class.java)
    }
}
