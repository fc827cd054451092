/*
 * Binds the view_alert_item layout, a LinearLayout row for an alert with an avatar, a badge, its
 * cutout image, text and a DateTimeTextView time. The inflate overloads create the tree and pass
 * it to bind. bind looks up the five children in a fixed order and either constructs the binding
 * or throws a NullPointerException naming the first missing id. Instances hold only final view
 * references.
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
import com.sydato.ui.component.DateTimeTextView;

public final class ViewAlertItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView alertAvatar;

  @NonNull
  public final ImageView alertBadge;

  @NonNull
  public final ImageView alertBadgeCutout;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final DateTimeTextView alertTime;

  /**
   * Private, so the only path to an instance is through bind, with every view already checked
   * non-null.
   */
  private ViewAlertItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView alertAvatar,
      @NonNull ImageView alertBadge, @NonNull ImageView alertBadgeCutout,
      @NonNull TextView alertText, @NonNull DateTimeTextView alertTime) {
    this.rootView = rootView;
    this.alertAvatar = alertAvatar;
    this.alertBadge = alertBadge;
    this.alertBadgeCutout = alertBadgeCutout;
    this.alertText = alertText;
    this.alertTime = alertTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.view_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // Each step sets id before its lookup. A null result breaks out of the block to the throw,
    // while success on all five lookups reaches the return inside it.
    missingId: {
      id = R.id.alertAvatar;
      ImageView alertAvatar = ViewBindings.findChildViewById(rootView, id);
      if (alertAvatar == null) {
        break missingId;
      }

      id = R.id.alertBadge;
      ImageView alertBadge = ViewBindings.findChildViewById(rootView, id);
      if (alertBadge == null) {
        break missingId;
      }

      id = R.id.alertBadgeCutout;
      ImageView alertBadgeCutout = ViewBindings.findChildViewById(rootView, id);
      if (alertBadgeCutout == null) {
        break missingId;
      }

      id = R.id.alertText;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.alertTime;
      // alertTime must be a DateTimeTextView; a plain TextView under this id fails the
      // assignment's cast.
      DateTimeTextView alertTime = ViewBindings.findChildViewById(rootView, id);
      if (alertTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ViewAlertItemBinding((LinearLayout) rootView, alertAvatar, alertBadge,
          alertBadgeCutout, alertText, alertTime);
    }
    // The lookup order decides what is reported: if alertBadge and alertText are both missing,
    // only alertBadge is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
