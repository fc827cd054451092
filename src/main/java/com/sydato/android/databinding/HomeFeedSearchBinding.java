/*
 * Wraps the home_feed_search layout, whose root is a ConstraintLayout, in a ViewBinding exposing
 * the search text field and its surrounding TextInputLayout. The inflate overloads inflate the
 * layout and delegate to bind, which must find both views beneath the root before it builds the
 * binding. A missing view ends in a NullPointerException naming its resource id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;

public final class HomeFeedSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchEditTextContainer;

  private HomeFeedSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText searchEditText,
      @NonNull TextInputLayout searchEditTextContainer) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.searchEditTextContainer = searchEditTextContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attachToParent is handled separately below and requires a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.home_feed_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedSearchBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit; id is set before each search so that
    // exit knows which view was absent.
    missingId: {
      // The resource ids use snake case while the fields use camel case, so a field name cannot be
      // searched for directly in the layout.
      id = R.id.search_edit_text;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // Checked after the edit text, so a layout missing both views reports search_edit_text.
      id = R.id.search_edit_text_container;
      TextInputLayout searchEditTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchEditTextContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new HomeFeedSearchBinding((ConstraintLayout) rootView, searchEditText,
          searchEditTextContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
