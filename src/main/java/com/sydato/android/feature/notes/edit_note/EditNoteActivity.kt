package com.sydato.android.feature.notes.edit_note

import dagger.hilt.android.AndroidEntryPoint

/**
 * Writes or edits one note of the guide.
 */
@AndroidEntryPoint
class EditNoteActivity : Hilt_EditNoteActivity()
