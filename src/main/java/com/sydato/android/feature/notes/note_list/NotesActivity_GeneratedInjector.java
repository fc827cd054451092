package com.sydato.android.feature.notes.note_list;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for NotesActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a NotesActivity.
 */
@GeneratedEntryPoint
public interface NotesActivity_GeneratedInjector {
  void injectNotesActivity(NotesActivity notesActivity);
}
