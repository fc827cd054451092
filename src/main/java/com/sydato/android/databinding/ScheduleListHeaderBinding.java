/*
 * Holds typed references to the schedule_list_header layout: a LinearLayout root with two text
 * views. inflate inflates the layout detached, optionally adds it to the parent and passes the
 * root to bind. bind finds both texts by id, sectionDivider first, and throws a
 * NullPointerException naming the first missing id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;

/**
 * Typed handles to schedule_list_header.
 */
public final class ScheduleListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sectionDivider;

  @NonNull
  public final TextView extraTitle;

  /**
   * Only bind calls this, after both lookups have succeeded, so neither field is ever null.
   */
  private ScheduleListHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView sectionDivider, @NonNull TextView extraTitle) {
    this.rootView = rootView;
    this.sectionDivider = sectionDivider;
    this.extraTitle = extraTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the header's own root rather than the parent;
    // attaching is done by hand next.
    View root = inflater.inflate(R.layout.schedule_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves it holding the missing view's id: with
    // both views absent, only sectionDivider is reported.
    missingId: {
      id = R.id.sectionDivider;
      TextView sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = R.id.extraTitle;
      TextView extraTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException instead.
      return new ScheduleListHeaderBinding((LinearLayout) rootView, sectionDivider, extraTitle);
    }
    // Converts the numeric id into a resource name, such as package:id/extraTitle, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
