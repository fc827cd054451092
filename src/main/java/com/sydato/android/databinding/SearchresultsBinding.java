/*
 * Wraps the searchresults layout, a RelativeLayout holding a search bar, a result list and an
 * empty-state text, in an object with typed references. inflate produces the tree and passes its
 * root to bind. bind checks five child ids in order and throws on the first one that is absent,
 * then treats the root itself as the searchResults view. Only bind constructs instances.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.SectionListView;

public final class SearchresultsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final SectionListView list;

  @NonNull
  public final AppCompatEditText searchBar;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final RelativeLayout searchDividerContainer;

  @NonNull
  public final RelativeLayout searchResults;

  /**
   * bind passes the same object as rootView and searchResults, so getRoot() and the searchResults
   * field are interchangeable.
   */
  private SearchresultsBinding(@NonNull RelativeLayout rootView, @NonNull TextView empty,
      @NonNull SectionListView list, @NonNull AppCompatEditText searchBar,
      @NonNull RelativeLayout searchContainer, @NonNull RelativeLayout searchDividerContainer,
      @NonNull RelativeLayout searchResults) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.searchBar = searchBar;
    this.searchContainer = searchContainer;
    this.searchDividerContainer = searchDividerContainer;
    this.searchResults = searchResults;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchresultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchresultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; with attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.searchresults, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchresultsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    missingId: {
      // The empty text and the list use platform ids from android.R rather than app ids, so the
      // layout must declare them as @android:id/empty and @android:id/list. A missing one is
      // reported as "android:id/empty" or "android:id/list".
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      // The result is cast to SectionListView by this assignment, so a plain list view under that
      // id fails with ClassCastException.
      SectionListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.searchBar;
      AppCompatEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchDividerContainer;
      RelativeLayout searchDividerContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchDividerContainer == null) {
        break missingId;
      }

      // The search covers only the root's descendants, so searchResults comes from casting
      // rootView itself, which must be a RelativeLayout.
      RelativeLayout searchResults = (RelativeLayout) rootView;

      return new SearchresultsBinding((RelativeLayout) rootView, empty, list, searchBar,
          searchContainer, searchDividerContainer, searchResults);
    }
    // Reached only when a lookup broke out of the block; id still holds the value from that
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
