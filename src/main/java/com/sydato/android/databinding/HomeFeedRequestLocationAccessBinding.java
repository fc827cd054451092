/*
 * Wraps the home_feed_request_location_access layout, a LinearLayout root with a guides card
 * header and a nearby-guide empty state, in a ViewBinding. The inflate overloads create the tree
 * and pass its root to bind. bind looks the two children up in a fixed order and builds the
 * binding only when both exist, otherwise throwing with the name of the first one missing.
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
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class HomeFeedRequestLocationAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HomeFeedGuidesCardHeaderView header;

  @NonNull
  public final SpaceAwareEmptyState nearbyguideEmptyState;

  private HomeFeedRequestLocationAccessBinding(@NonNull LinearLayout rootView,
      @NonNull HomeFeedGuidesCardHeaderView header,
      @NonNull SpaceAwareEmptyState nearbyguideEmptyState) {
    this.rootView = rootView;
    this.header = header;
    this.nearbyguideEmptyState = nearbyguideEmptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedRequestLocationAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedRequestLocationAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params resolve against it; attachment happens on the next
    // lines when requested.
    View root = inflater.inflate(R.layout.home_feed_request_location_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedRequestLocationAccessBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run header first, then nearbyguideEmptyState; if both are absent, only header is
    // reported because the first break exits the block.
    missingId: {
      id = R.id.header;
      HomeFeedGuidesCardHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps it pointing at the view being checked, which is
      // what the failure path reports.
      id = R.id.nearbyguideEmptyState;
      SpaceAwareEmptyState nearbyguideEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (nearbyguideEmptyState == null) {
        break missingId;
      }

      return new HomeFeedRequestLocationAccessBinding((LinearLayout) rootView, header,
          nearbyguideEmptyState);
    }
    // Reached only by a break; getResourceName maps the failing id to its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
