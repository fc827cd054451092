/*
 * Wraps the home_feed_no_connection layout, a LinearLayout root holding a SpaceAwareEmptyState, in
 * a ViewBinding with that view as a field. The inflate overloads create the view tree and hand its
 * root to bind, which searches beneath the root and either builds the binding or throws.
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
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class HomeFeedNoConnectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyWifiView;

  private HomeFeedNoConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull SpaceAwareEmptyState emptyWifiView) {
    this.rootView = rootView;
    this.emptyWifiView = emptyWifiView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params cannot be resolved against a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_feed_no_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedNoConnectionBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return, so execution reaches the throw only when
    // emptyWifiView was not found.
    missingId: {
      id = R.id.emptyWifiView;
      SpaceAwareEmptyState emptyWifiView = ViewBindings.findChildViewById(rootView, id);
      if (emptyWifiView == null) {
        break missingId;
      }

      return new HomeFeedNoConnectionBinding((LinearLayout) rootView, emptyWifiView);
    }
    // getResourceName turns the numeric id into its resource name, so the message names the
    // missing view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
