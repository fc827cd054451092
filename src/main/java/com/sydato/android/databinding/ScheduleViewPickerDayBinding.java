/*
 * Holds the three views of one day cell: a selection circle image, the date number text and a
 * has-events badge image. inflate places the layout's views directly into the given parent and
 * then runs bind against that parent, so the parent itself becomes the root that getRoot returns.
 * bind resolves each id in a fixed order and builds the binding only once all three are found.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;

/**
 * Typed handles to schedule_view_picker_day.
 */
public final class ScheduleViewPickerDayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView selectedCircle;

  @NonNull
  public final TextView dateNumberView;

  @NonNull
  public final ImageView hasEventsBadge;

  private ScheduleViewPickerDayBinding(@NonNull View rootView, @NonNull ImageView selectedCircle, @NonNull TextView dateNumberView, @NonNull ImageView hasEventsBadge) {
    this.rootView = rootView;
    this.selectedCircle = selectedCircle;
    this.dateNumberView = dateNumberView;
    this.hasEventsBadge = hasEventsBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleViewPickerDayBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required because the inflated views are attached directly to it, so a null parent
    // fails here with a NullPointerException naming "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.schedule_view_picker_day, parent);
    // Binds against parent rather than a new view, so views with the same ids that parent already
    // held can be matched instead of the ones just added.
    return bind(parent);
  }

  @NonNull
  public static ScheduleViewPickerDayBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still holding the id that failed; the order is
    // selectedCircle, dateNumberView, hasEventsBadge, so the first missing one in that order is
    // reported.
    missingId: {
      id = R.id.selectedCircle;
      ImageView selectedCircle = ViewBindings.findChildViewById(rootView, id);
      if (selectedCircle == null) {
        break missingId;
      }

      id = R.id.dateNumberView;
      TextView dateNumberView = ViewBindings.findChildViewById(rootView, id);
      if (dateNumberView == null) {
        break missingId;
      }

      id = R.id.hasEventsBadge;
      ImageView hasEventsBadge = ViewBindings.findChildViewById(rootView, id);
      if (hasEventsBadge == null) {
        break missingId;
      }

      return new ScheduleViewPickerDayBinding((View) rootView, selectedCircle, dateNumberView, hasEventsBadge);
    }
    // getResourceName turns the numeric id into its full resource name, such as one ending in
    // ":id/dateNumberView", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
