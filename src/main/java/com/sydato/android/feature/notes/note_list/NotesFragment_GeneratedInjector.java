package com.sydato.android.feature.notes.note_list;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for NotesFragment, in the form the Hilt processor generates: the component implements
 * it and injects the members of a NotesFragment.
 */
@GeneratedEntryPoint
public interface NotesFragment_GeneratedInjector {
  void injectNotesFragment(NotesFragment notesFragment);
}
