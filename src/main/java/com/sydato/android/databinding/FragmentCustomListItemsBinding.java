/*
 * Holds the views of the custom list screen: inflate creates the layout, optionally attaches it,
 * and bind collects the empty text, progress bar and recycler view under a RelativeLayout root.
 * The root is exposed twice, through getRoot and as slidingView, both referring to the same
 * object.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class FragmentCustomListItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final RelativeLayout slidingView;

  private FragmentCustomListItemsBinding(@NonNull RelativeLayout rootView, @NonNull TextView empty,
      @NonNull ProgressBar loading, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout slidingView) {
    this.rootView = rootView;
    this.empty = empty;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.slidingView = slidingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so the returned view is the new root;
    // a true flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_custom_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomListItemsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Only three lookups can break out of this block, so id names one of empty, loading or
    // recyclerView when the throw runs.
    missingId: {
      id = R.id.empty;
      TextView empty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root layout itself is the sliding view.
      RelativeLayout slidingView = (RelativeLayout) rootView;

      // findChildViewById searches only the root's children and their descendants, never the root
      // itself, so the sliding view is taken from rootView directly; a root that is not a
      // RelativeLayout fails with ClassCastException instead of the missing-view error.
      return new FragmentCustomListItemsBinding((RelativeLayout) rootView, empty, loading,
          recyclerView, slidingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
