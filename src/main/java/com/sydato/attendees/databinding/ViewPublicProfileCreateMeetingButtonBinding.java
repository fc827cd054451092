/*
 * Gives typed access to the root LinearLayout of the view_public_profile_create_meeting_button
 * layout. inflate() inflates without attaching, adds the view to the parent only when asked, then
 * goes through bind(). bind() casts the given view, so a root that is not a LinearLayout fails
 * there with ClassCastException.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.attendees.R;

/**
 * Binding for the view_public_profile_create_meeting_button layout, whose root view must be a
 * LinearLayout; the root is the only view it holds.
 */
public final class ViewPublicProfileCreateMeetingButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewPublicProfileCreateMeetingButtonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileCreateMeetingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileCreateMeetingButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the parent's layout params while leaving the add to the step below.
    View root = inflater.inflate(R.layout.view_public_profile_create_meeting_button, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileCreateMeetingButtonBinding bind(@NonNull View rootView) {
    // Catches callers that ignore @NonNull, failing with the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only check that the view matches this layout's root type.
    return new ViewPublicProfileCreateMeetingButtonBinding((LinearLayout) rootView);
  }
}
