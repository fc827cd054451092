package com.sydato.android.feature.notes.note_list

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The guide's notes module: one NotesFragment, given this activity's extras as arguments.
 */
@AndroidEntryPoint
class NotesActivity : Hilt_NotesActivity() {

    override fun makeFragment(): Fragment =
        NotesFragment().apply { arguments = intent.extras }
}
