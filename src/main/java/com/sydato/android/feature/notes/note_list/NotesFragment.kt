/*
 * Shows one guide's notes in a RecyclerView and reloads them each time the fragment resumes, so
 * changes made in EditNoteActivity appear on return. onResume reads the notes from the database
 * into the notes field. The inner NotesAdapter draws its rows straight from that field, so a
 * refresh needs only a new list and notifyDataSetChanged. The view binding exists only between
 * onCreateView and onDestroyView.
 */
package com.sydato.android.feature.notes.note_list

import android.os.Bundle
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.app.activity.NoteType
import com.sydato.android.databinding.FragmentNotesBinding
import com.sydato.android.databinding.NoteRowBinding
import com.sydato.android.feature.notes.edit_note.EditNoteActivity
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.Note
import com.sydato.persistence.NoteDao
import dagger.hilt.android.AndroidEntryPoint

/**
 * The list of the user's notes in the guide, newest first; a row opens the note for editing and
 * "Add note" writes a new note on the guide.
 */
@AndroidEntryPoint
class NotesFragment : Hilt_NotesFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if it is read outside that
     * span.
     */
    private var _binding: FragmentNotesBinding? = null
    private val binding get() = _binding!!
    private var notes: List<Note> = emptyList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNotesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.notesList.layoutManager = LinearLayoutManager(requireContext())
        binding.notesList.adapter = NotesAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Queried again on every resume: only this guide's notes, with the most recently updated
        // first.
        notes = GuidebookDatabase(requireContext()).newAppSession().noteDao.queryBuilder()
            .where(NoteDao.Properties.GuideId.eq(guideId))
            .orderDesc(NoteDao.Properties.Updated)
            .list()
        binding.loadingNotes.visibility = View.GONE
        // The empty view shows only when the query returned no notes; the loading view is hidden
        // either way.
        binding.empty.visibility = if (notes.isEmpty()) View.VISIBLE else View.GONE
        binding.notesList.adapter!!.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(0, R.id.add_new_note, 0, R.string.ADD_NOTE).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.add_new_note) {
            // Opens the note editor for this guide with NoteType.CUSTOM and null as the last
            // argument; returning true marks the item as handled.
            startActivity(EditNoteActivity.getIntent(requireContext(), guideId, NoteType.CUSTOM, null))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private inner class NotesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = notes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(NoteRowBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val note = notes[position]
            // The row's views are looked up again on each bind, because the holder keeps no
            // binding.
            val row = NoteRowBinding.bind(holder.itemView)
            row.noteTitle.text = note.title
            // A note with no updated time is shown as time 0, the start of the epoch in the
            // device's time zone.
            row.noteDate.text = DateUtils.formatDateTime(requireContext(), note.updated ?: 0,
                DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
            row.noteRow.setOnClickListener {
                // Opens the tapped note by its id; the list reloads in onResume when the editor
                // closes.
                startActivity(EditNoteActivity.getIntent(requireContext(), guideId, note.id))
            }
        }
    }
}
