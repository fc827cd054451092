/*
 * Edits one note and stores it in the app database. loadNote picks the note once in onCreate: a
 * stored note by id, else the existing note on the given object, else a new one. The screen edits
 * that single instance, and save writes it back with insertOrReplace before finishing. The two
 * getIntent overloads build the extras for the stored-note case and the by-object case.
 */
package com.sydato.android.feature.notes.edit_note

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.sydato.android.R
import com.sydato.android.app.activity.NoteType
import com.sydato.module_common.GuideParams
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.Note
import com.sydato.persistence.NoteDao
import com.sydato.util.ToastUtil
import dagger.hilt.android.AndroidEntryPoint

/**
 * Writes or edits one note of the guide: a stored note (EXTRA_NOTE_ID), else the note on the
 * guide itself, a session or a list item (EXTRA_NOTE_TYPE, EXTRA_OBJECT_ID; an object keeps one
 * note, opened again for editing). A note with no text is refused and nothing is stored.
 */
@AndroidEntryPoint
class EditNoteActivity : Hilt_EditNoteActivity() {

    private lateinit var note: Note

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the base onCreate has already finished the activity, no layout is set.
        if (isFinishing) return
        setContentView(R.layout.activity_edit_note)
        setTitle(R.string.note_title)
        note = loadNote()
        findViewById<TextView>(R.id.noteSubject).apply {
            text = note.title
            // The subject line shows the object's name, and custom notes hide it.
            visibility = if (note.noteType == NoteType.CUSTOM.value) View.GONE else View.VISIBLE
        }
        val text = findViewById<EditText>(R.id.noteText)
        // After a recreation the EditText keeps its own restored text, which the stored text must
        // not overwrite.
        if (savedInstanceState == null) text.setText(note.text)
        findViewById<View>(R.id.saveNote).setOnClickListener { save(text.text.toString()) }
    }

    private fun loadNote(): Note {
        val notes = GuidebookDatabase(this).newAppSession().noteDao
        val noteId = intent.getLongExtra(EXTRA_NOTE_ID, -1)
        // A stored id with no matching row falls through to the lookup by type and object.
        if (noteId != -1L) notes.load(noteId)?.let { return it }
        val type = NoteType.getFromKey(intent.getStringExtra(EXTRA_NOTE_TYPE) ?: NoteType.CUSTOM.key)
        // Custom notes never have an object, so a given object id is ignored for them, and a
        // missing id also gives null.
        val objectId = intent.getLongExtra(EXTRA_OBJECT_ID, -1).takeIf { type != NoteType.CUSTOM && it != -1L }
        if (objectId != null) {
            notes.queryBuilder()
                .where(NoteDao.Properties.GuideId.eq(guideId), NoteDao.Properties.NoteType.eq(type.value),
                    NoteDao.Properties.ObjectId.eq(objectId))
                .limit(1).unique()?.let { return it }
        }
        // A new note for this guide, type and object, stored only when save runs.
        return Note(null, guideId, type.value, objectId, objectName(type, objectId), "", null)
    }

    /** The name of the session or list item the note is on. */
    private fun objectName(type: NoteType, objectId: Long?): String? {
        // Without a guide there is no name.
        val session = guide?.getDatabase(this)?.session ?: return null
        return when {
            objectId == null -> null
            type == NoteType.POI -> session.guidePoiDao.load(objectId)?.name
            type == NoteType.EVENT -> session.guideEventDao.load(objectId)?.name
            else -> null
        }
    }

    private fun save(text: String) {
        if (text.isBlank()) {
            ToastUtil.showToastBottom(this, R.string.note_empty)
            return
        }
        note.text = text
        // A custom note's title is the first line of the trimmed text: "  Lunch\nat noon" gives
        // "Lunch".
        if (note.noteType == NoteType.CUSTOM.value) note.title = text.trim().lineSequence().first()
        note.updated = System.currentTimeMillis()
        // insertOrReplace stores a new note and replaces an existing one with the same key.
        GuidebookDatabase(this).newAppSession().noteDao.insertOrReplace(note)
        finish()
    }

    companion object {
        const val EXTRA_NOTE_ID = "noteId"
        const val EXTRA_NOTE_TYPE = "noteType"
        const val EXTRA_OBJECT_ID = "objectId"

        @JvmStatic
        fun getIntent(context: Context, guideId: Long, type: NoteType, objectId: Long?): Intent =
            Intent(context, EditNoteActivity::class.java).apply {
                GuideParams(guideId).setAsExtras(this)
                putExtra(EXTRA_NOTE_TYPE, type.key)
                // Without an object the extra is left out, so loadNote reads -1 and treats the
                // note as having no object.
                if (objectId != null) putExtra(EXTRA_OBJECT_ID, objectId)
            }

        @JvmStatic
        fun getIntent(context: Context, guideId: Long, noteId: Long): Intent =
            Intent(context, EditNoteActivity::class.java).apply {
                GuideParams(guideId).setAsExtras(this)
                putExtra(EXTRA_NOTE_ID, noteId)
            }
    }
}
