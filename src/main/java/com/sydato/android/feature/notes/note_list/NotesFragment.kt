package com.sydato.android.feature.notes.note_list

import dagger.hilt.android.AndroidEntryPoint

/**
 * The list of the user's notes in the guide.
 */
@AndroidEntryPoint
class NotesFragment : Hilt_NotesFragment()
