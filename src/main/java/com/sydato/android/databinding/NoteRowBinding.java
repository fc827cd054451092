/*
 * Wraps the note_row layout in a ViewBinding. The layout has a RelativeLayout root, and the
 * binding exposes four children: LinearLayout01, the date and title text views, and a
 * RelativeLayoutWithCheckedState with id noteRow. The inflate overloads inflate the layout and
 * delegate to bind, which finds each child beneath the root in a fixed order and builds the
 * binding only when all four exist. A missing child raises a NullPointerException naming the first
 * one not found.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.RelativeLayoutWithCheckedState;

public final class NoteRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final TextView noteDate;

  /**
   * Found by searching beneath the root, so this is a view inside the row layout, held separately
   * from rootView.
   */
  @NonNull
  public final RelativeLayoutWithCheckedState noteRow;

  @NonNull
  public final TextView noteTitle;

  private NoteRowBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LinearLayout01,
      @NonNull TextView noteDate, @NonNull RelativeLayoutWithCheckedState noteRow,
      @NonNull TextView noteTitle) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.noteDate = noteDate;
    this.noteRow = noteRow;
    this.noteTitle = noteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the branch below does so when requested, and requires
    // a non-null parent when it does.
    View root = inflater.inflate(R.layout.note_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteRowBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it set to the child that failed. For
    // example, if noteDate and noteTitle are both missing, the block exits at noteDate and later
    // lookups are not attempted.
    missingId: {
      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      id = R.id.noteDate;
      TextView noteDate = ViewBindings.findChildViewById(rootView, id);
      if (noteDate == null) {
        break missingId;
      }

      id = R.id.noteRow;
      RelativeLayoutWithCheckedState noteRow = ViewBindings.findChildViewById(rootView, id);
      if (noteRow == null) {
        break missingId;
      }

      id = R.id.noteTitle;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast assumes the layout's root is a
      // RelativeLayout.
      return new NoteRowBinding((RelativeLayout) rootView, LinearLayout01, noteDate, noteRow,
          noteTitle);
    }
    // getResourceName maps the failing id to its resource name so the exception identifies the
    // missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
