/*
 * Holds typed references to the custom_list_items_card layout: a RelativeLayout root with two text
 * views and two image views. inflate inflates the layout detached, optionally adds it to the
 * parent, and then passes the root to bind. bind finds each child by id in a fixed order and
 * builds the binding only when all of them are present; otherwise it throws a NullPointerException
 * naming the first missing id.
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
 * Binding for a custom list item card in grid mode: thumbnail, title, label and to-do button.
 */
public final class CustomListItemsCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView exhibitorBooth;

  @NonNull
  public final TextView exhibitorTitle;

  @NonNull
  public final ImageView registrationButton;

  @NonNull
  public final ImageView thumbnail;

  /**
   * Only bind calls this, after all four lookups have succeeded, so no field is ever null.
   */
  private CustomListItemsCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView exhibitorBooth, @NonNull TextView exhibitorTitle, @NonNull ImageView registrationButton, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.exhibitorBooth = exhibitorBooth;
    this.exhibitorTitle = exhibitorTitle;
    this.registrationButton = registrationButton;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomListItemsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomListItemsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the card's own root rather than the parent;
    // attachToParent is honoured by adding the root by hand.
    View root = inflater.inflate(R.layout.custom_list_items_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomListItemsCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the missing view's id. Lookups
    // run exhibitorBooth, exhibitorTitle, registrationButton, thumbnail: if both exhibitorTitle
    // and thumbnail are absent, the message names exhibitorTitle.
    missingId: {
      id = R.id.exhibitorBooth;
      TextView exhibitorBooth = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorBooth == null) {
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

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException instead.
      return new CustomListItemsCardBinding((RelativeLayout) rootView, exhibitorBooth, exhibitorTitle, registrationButton, thumbnail);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/thumbnail for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
