/*
 * Binds a LinearLayout root holding a RatingBar and a TextView. The inflate overloads create the
 * row, optionally attach it and pass it to bind, which looks up stars before text and throws
 * naming the first one that is missing.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

/**
 * Binding for the overall rating row: the rate prompt text and the average-rating stars.
 */
public final class ViewDetailsRatingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatingBar stars;

  @NonNull
  public final TextView text;

  private ViewDetailsRatingBinding(@NonNull LinearLayout rootView, @NonNull RatingBar stars, @NonNull TextView text) {
    this.rootView = rootView;
    this.stars = stars;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row, not parent, reaches bind.
    View root = inflater.inflate(R.layout.view_details_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsRatingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stars;
      RatingBar stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      // R.id.text is an id shared with another layout, but only a view under this root is matched.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only once stars and text are both non-null.
      return new ViewDetailsRatingBinding((LinearLayout) rootView, stars, text);
    }
    // Example: a layout without stars gives a message ending in that view's resource name, such as
    // one ending in ":id/stars".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
