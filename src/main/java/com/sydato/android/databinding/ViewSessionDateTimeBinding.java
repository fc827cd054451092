/*
 * Binds the session date and time layout, a LinearLayout root with date texts, icons and divider
 * views. The inflate overloads create the root without attaching, add it to a parent if asked,
 * then call bind. bind checks nine IDs in a fixed order and throws on the first one missing,
 * naming it. The three divider fields are typed as plain View, so their lookups accept any view
 * class.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

/**
 * Binding for the session date and time callout: the left and right date texts with their bold
 * parts, the divider between them, the keylines and the add-to-calendar button.
 */
public final class ViewSessionDateTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addToDeviceCalendarButton;

  @NonNull
  public final TextView boldLeft;

  @NonNull
  public final TextView boldRight;

  /**
   * Typed as plain View, so any view class under this ID is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Also a plain View; only its presence is checked.
   */
  @NonNull
  public final View dividerKeylineBottom;

  @NonNull
  public final View dividerKeylineTop;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView right;

  private ViewSessionDateTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView addToDeviceCalendarButton, @NonNull TextView boldLeft, @NonNull TextView boldRight, @NonNull View divider, @NonNull View dividerKeylineBottom, @NonNull View dividerKeylineTop, @NonNull ImageView icon, @NonNull TextView left, @NonNull TextView right) {
    this.rootView = rootView;
    this.addToDeviceCalendarButton = addToDeviceCalendarButton;
    this.boldLeft = boldLeft;
    this.boldRight = boldRight;
    this.divider = divider;
    this.dividerKeylineBottom = dividerKeylineBottom;
    this.dividerKeylineTop = dividerKeylineTop;
    this.icon = icon;
    this.left = left;
    this.right = right;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionDateTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSessionDateTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.view_session_date_time, parent, false);
    // With a true flag and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSessionDateTimeBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so when several views are absent the error names the
    // earliest, add_to_device_calendar_button before right.
    missingId: {
      id = R.id.add_to_device_calendar_button;
      ImageView addToDeviceCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (addToDeviceCalendarButton == null) {
        break missingId;
      }

      id = R.id.bold_left;
      TextView boldLeft = ViewBindings.findChildViewById(rootView, id);
      if (boldLeft == null) {
        break missingId;
      }

      id = R.id.bold_right;
      TextView boldRight = ViewBindings.findChildViewById(rootView, id);
      if (boldRight == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_keyline_bottom;
      View dividerKeylineBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerKeylineBottom == null) {
        break missingId;
      }

      id = R.id.divider_keyline_top;
      View dividerKeylineTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerKeylineTop == null) {
        break missingId;
      }

      // R.id.icon is the same ID used by ViewGuideHeaderBinding for a GuideIconView; here the view
      // found under this root must be an ImageView.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // Reached only with all nine views present; the root must also be a LinearLayout or the cast
      // throws ClassCastException.
      return new ViewSessionDateTimeBinding((LinearLayout) rootView, addToDeviceCalendarButton, boldLeft, boldRight, divider, dividerKeylineBottom, dividerKeylineTop, icon, left, right);
    }
    // For example, a missing bold_right leaves id at R.id.bold_right, and the message ends with
    // package:id/bold_right.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
