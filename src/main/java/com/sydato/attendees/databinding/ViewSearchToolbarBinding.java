/*
 * Binds the search toolbar layout's back button, clear button and search field to typed fields,
 * and also exposes the AppBarLayout root as toolbarContainer. inflate creates the view and defers
 * to bind. bind resolves children in a fixed order and throws a NullPointerException naming the
 * first required id it cannot find.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.sydato.attendees.R;

public final class ViewSearchToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final AppCompatEditText searchEditText;

  /**
   * Refers to the same AppBarLayout as rootView, because bind casts the root for both.
   */
  @NonNull
  public final AppBarLayout toolbarContainer;

  private ViewSearchToolbarBinding(@NonNull AppBarLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView clearButton, @NonNull AppCompatEditText searchEditText,
      @NonNull AppBarLayout toolbarContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.searchEditText = searchEditText;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params.
    // addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.view_search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on failure it names the view just tried. For example, if
    // backButton is found but clearButton is not, the message names clearButton and searchEditText
    // is never looked up.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The root must itself be an AppBarLayout, otherwise this cast throws ClassCastException
      // instead of the missing-id error.
      AppBarLayout toolbarContainer = (AppBarLayout) rootView;

      return new ViewSearchToolbarBinding((AppBarLayout) rootView, backButton, clearButton,
          searchEditText, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
