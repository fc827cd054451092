/*
 * Collects four child views under a LinearLayout root: an action text, an icon, a message and a
 * trailing Space. inflate creates the row unattached and optionally adds it to a parent, then bind
 * looks up the children in the order action_button, icon, message, space_end. The binding is built
 * only when all four exist; otherwise a NullPointerException names the first id that failed.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

/**
 * Binding for the session registration footer: icon, message, action button and the space that
 * stands in for the button when it is hidden.
 */
public final class ViewDetailsActionSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The action button is typed as a TextView, so this field exposes only TextView methods.
   */
  @NonNull
  public final TextView actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  /**
   * A Space draws nothing and only takes up room in the row.
   */
  @NonNull
  public final Space spaceEnd;

  private ViewDetailsActionSessionBinding(@NonNull LinearLayout rootView, @NonNull TextView actionButton, @NonNull ImageView icon, @NonNull TextView message, @NonNull Space spaceEnd) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.icon = icon;
    this.message = message;
    this.spaceEnd = spaceEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsActionSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsActionSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view as the row root, which bind needs for its
    // LinearLayout cast.
    View root = inflater.inflate(R.layout.view_details_action_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsActionSessionBinding bind(@NonNull View rootView) {
    int id;
    // Example: if icon and message are both absent, the break after the icon lookup leaves id at
    // R.id.icon, so the message reports only icon.
    missingId: {
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.space_end;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      // Every child is non-null by this point, so the root cast is the only step left that can
      // fail.
      return new ViewDetailsActionSessionBinding((LinearLayout) rootView, actionButton, icon, message, spaceEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
