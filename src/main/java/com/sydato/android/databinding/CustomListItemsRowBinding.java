/*
 * Holds typed references to the custom_list_items_row layout: a RelativeLayout root with two text
 * views and two image views. inflate inflates the layout detached, optionally adds it to the
 * parent, and passes the root to bind. bind finds each child by id in a fixed order and builds the
 * binding only when every one is present; otherwise it throws a NullPointerException naming the
 * first id it could not find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

/**
 * Binding for a custom list item row: thumbnail, title, label and to-do button.
 */
public final class CustomListItemsRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView exhibitorBooth;

  @NonNull
  public final ImageView exhibitorThumbnail;

  @NonNull
  public final TextView exhibitorTitle;

  @NonNull
  public final ImageView registrationButton;

  /**
   * Only bind calls this, once every lookup has succeeded, so no field is ever null.
   */
  private CustomListItemsRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView exhibitorBooth, @NonNull ImageView exhibitorThumbnail, @NonNull TextView exhibitorTitle, @NonNull ImageView registrationButton) {
    this.rootView = rootView;
    this.exhibitorBooth = exhibitorBooth;
    this.exhibitorThumbnail = exhibitorThumbnail;
    this.exhibitorTitle = exhibitorTitle;
    this.registrationButton = registrationButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomListItemsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomListItemsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the row's own root and not the parent; attaching, when
    // asked for, is done by hand next.
    View root = inflater.inflate(R.layout.custom_list_items_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomListItemsRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so breaking out leaves it holding the missing view's id. The
    // image here is looked up as R.id.exhibitorThumbnail, which is not the R.id.thumbnail that the
    // card binding uses, so each layout needs its own id.
    missingId: {
      id = R.id.exhibitorBooth;
      TextView exhibitorBooth = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorBooth == null) {
        break missingId;
      }

      id = R.id.exhibitorThumbnail;
      ImageView exhibitorThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorThumbnail == null) {
        break missingId;
      }

      id = R.id.exhibitorTitle;
      TextView exhibitorTitle = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorTitle == null) {
        break missingId;
      }

      id = R.id.registrationButton;
      ImageView registrationButton = ViewBindings.findChildViewById(rootView, id);
      if (registrationButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException here.
      return new CustomListItemsRowBinding((RelativeLayout) rootView, exhibitorBooth, exhibitorThumbnail, exhibitorTitle, registrationButton);
    }
    // Turns the id left by the failed lookup into its resource name, such as
    // package:id/exhibitorTitle, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
