/*
 * Lists the spaces stored on this device and makes the tapped one current before closing. A button
 * opens SearchSpacesActivity to find a space that is not stored yet. The list is loaded again on
 * every resume, so a space joined there shows on return.
 */
package com.sydato.android.home.switch_space

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.home.space_search.SearchSpacesActivity
import com.sydato.android.home.switch_space.view.SwitchSpacesAdapter
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.spaces.SpacesManager
import dagger.hilt.android.AndroidEntryPoint

/**
 * Picks the current space among those stored on this device; another space is found by search.
 */
@AndroidEntryPoint
class SwitchSpacesActivity : Hilt_SwitchSpacesActivity() {

    private lateinit var list: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter is set in onResume, not here, so the list stays empty until the first
        // resume.
        list = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@SwitchSpacesActivity) }
        val search = Button(this).apply {
            setText(R.string.switch_spaces_search)
            setOnClickListener { startActivity(SearchSpacesActivity.makeIntent(this@SwitchSpacesActivity)) }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // A height of 0 with weight 1 lets the list take all the height the button leaves.
            addView(list, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(search)
        })
    }

    override fun onResume() {
        super.onResume()
        // A new database session is opened on each resume, and all stored spaces are loaded again.
        val spaces = GuidebookDatabase(this).newAppSession().spaceDao.loadAll()
        // The current uid lets the adapter tell which row is current; a null uid is passed when no
        // space is current.
        list.adapter = SwitchSpacesAdapter(spaces, SpacesManager.get().currentSpace?.uid) { space ->
            SpacesManager.get().setCurrentSpace(space.uid)
            // Closing right after the switch sends the user back to whatever screen opened this
            // one.
            finish()
        }
    }

    companion object {
        fun makeIntent(context: Context): Intent = Intent(context, SwitchSpacesActivity::class.java)
    }
}
