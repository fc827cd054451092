package com.sydato.android.feature.notes.edit_note;

import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for EditNoteActivity, in the form the Hilt processor generates: the component implements
 * it and injects the members of a EditNoteActivity.
 */
@GeneratedEntryPoint
public interface EditNoteActivity_GeneratedInjector {
  void injectEditNoteActivity(EditNoteActivity editNoteActivity);
}
