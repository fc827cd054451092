/*
 * Binds the two views of the home_feed_categories layout, a HomeFeedGuidesCardHeaderView and a
 * GuidebookRecyclerView, under a LinearLayout root. inflate creates the layout and passes its root
 * to bind. bind finds cardHeader first, then recyclerView, and builds the binding only when both
 * are present; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.findguides.view.HomeFeedGuidesCardHeaderView;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class HomeFeedCategoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeFeedGuidesCardHeaderView cardHeader;

  @NonNull
  public final GuidebookRecyclerView recyclerView;

  private HomeFeedCategoriesBinding(@NonNull LinearLayout rootView,
      @NonNull HomeFeedGuidesCardHeaderView cardHeader,
      @NonNull GuidebookRecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached by the inflater, so the
    // returned view is the layout root; attaching on request needs a non-null parent.
    View root = inflater.inflate(R.layout.home_feed_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedCategoriesBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If both views are missing, the error names cardHeader, because the block is left at the
    // first failed lookup and recyclerView is never searched.
    missingId: {
      id = R.id.cardHeader;
      HomeFeedGuidesCardHeaderView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      GuidebookRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; the LinearLayout cast throws ClassCastException for
      // a root of another type.
      return new HomeFeedCategoriesBinding((LinearLayout) rootView, cardHeader, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
