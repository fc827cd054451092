/*
 * Binds the views of the notes fragment layout to typed fields, so callers need no lookups by ID.
 * Either inflate method creates the layout and passes its root to bind. bind looks up each of four
 * required children in a fixed order and builds the binding only when all are present; otherwise
 * it throws with the name of the first missing ID.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

/**
 * All fields are final and set once by the private constructor, so a binding's view references do
 * not change after bind returns.
 */
public final class FragmentNotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpaceAwareEmptyState empty;

  @NonNull
  public final ProgressBar loadingNotes;

  @NonNull
  public final RecyclerView notesList;

  @NonNull
  public final RelativeLayout slidingView;

  private FragmentNotesBinding(@NonNull LinearLayout rootView, @NonNull SpaceAwareEmptyState empty,
      @NonNull ProgressBar loadingNotes, @NonNull RecyclerView notesList,
      @NonNull RelativeLayout slidingView) {
    this.rootView = rootView;
    this.empty = empty;
    this.loadingNotes = loadingNotes;
    this.notesList = notesList;
    this.slidingView = slidingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for that parent without
    // attaching; the add happens below only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotesBinding bind(@NonNull View rootView) {
    // Each missing view breaks out so the ID of the first missing one is reported.
    int id;
    // The search covers only the descendants of rootView. If notesList is absent, for example, id
    // still holds R.id.notesList when the break runs, so that name goes into the exception.
    missingId: {
      id = R.id.empty;
      SpaceAwareEmptyState empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.loadingNotes;
      ProgressBar loadingNotes = ViewBindings.findChildViewById(rootView, id);
      if (loadingNotes == null) {
        break missingId;
      }

      id = R.id.notesList;
      RecyclerView notesList = ViewBindings.findChildViewById(rootView, id);
      if (notesList == null) {
        break missingId;
      }

      id = R.id.slidingView;
      RelativeLayout slidingView = ViewBindings.findChildViewById(rootView, id);
      if (slidingView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentNotesBinding((LinearLayout) rootView, empty, loadingNotes, notesList,
          slidingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
