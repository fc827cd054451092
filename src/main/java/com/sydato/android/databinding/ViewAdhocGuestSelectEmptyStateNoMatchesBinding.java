/*
 * Wraps a FrameLayout root and the single searchEmptyStateText view inside it. inflate builds the
 * layout without attaching it, optionally adds it to a parent, and bind then resolves the text by
 * id, throwing if it is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;

/**
 * Typed handles to view_adhoc_guest_select_empty_state_no_matches.
 */
public final class ViewAdhocGuestSelectEmptyStateNoMatchesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView searchEmptyStateText;

  private ViewAdhocGuestSelectEmptyStateNoMatchesBinding(@NonNull FrameLayout rootView, @NonNull TextView searchEmptyStateText) {
    this.rootView = rootView;
    this.searchEmptyStateText = searchEmptyStateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocGuestSelectEmptyStateNoMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdhocGuestSelectEmptyStateNoMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the new FrameLayout as the returned view, which bind
    // needs as its root.
    View root = inflater.inflate(R.layout.view_adhoc_guest_select_empty_state_no_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdhocGuestSelectEmptyStateNoMatchesBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the error path can only name searchEmptyStateText.
    missingId: {
      id = R.id.searchEmptyStateText;
      TextView searchEmptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyStateText == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a FrameLayout; binding a root of any other
      // type throws ClassCastException here.
      return new ViewAdhocGuestSelectEmptyStateNoMatchesBinding((FrameLayout) rootView, searchEmptyStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
