/*
 * Binds the views of the profile alerts fragment layout to typed fields. The inflate methods
 * create the layout and hand its root to bind. bind looks up the loading overlay and the list and
 * throws with the name of the first missing ID. It takes the third view straight from the root, so
 * only two lookups can fail.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

/**
 * Both rootView and userProfileAlertsView end up referring to the same FrameLayout object.
 */
public final class FragmentProfileAlertsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlayUserProfileAlertsView;

  @NonNull
  public final GuidebookRecyclerView userProfileAlertsList;

  @NonNull
  public final FrameLayout userProfileAlertsView;

  private FragmentProfileAlertsBinding(@NonNull FrameLayout rootView,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlayUserProfileAlertsView,
      @NonNull GuidebookRecyclerView userProfileAlertsList,
      @NonNull FrameLayout userProfileAlertsView) {
    this.rootView = rootView;
    this.loadingOverlayUserProfileAlertsView = loadingOverlayUserProfileAlertsView;
    this.userProfileAlertsList = userProfileAlertsList;
    this.userProfileAlertsView = userProfileAlertsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done by addView below when
    // requested.
    View root = inflater.inflate(R.layout.fragment_profile_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileAlertsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out so the ID of the first missing one is reported.
    int id;
    missingId: {
      // Lookups run in this order, so when both views are absent the overlay's ID is the one
      // reported.
      id = R.id.loadingOverlayUserProfileAlertsView;
      ComponentProgressIndeterminateOverlay loadingOverlayUserProfileAlertsView = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayUserProfileAlertsView == null) {
        break missingId;
      }

      id = R.id.userProfileAlertsList;
      GuidebookRecyclerView userProfileAlertsList = ViewBindings.findChildViewById(rootView, id);
      if (userProfileAlertsList == null) {
        break missingId;
      }

      // This view is the layout root itself, so it is taken by a cast instead of a lookup;
      // findChildViewById searches only below rootView and would not find it.
      FrameLayout userProfileAlertsView = (FrameLayout) rootView;

      // Both casts throw ClassCastException if the layout root is not a FrameLayout.
      return new FragmentProfileAlertsBinding((FrameLayout) rootView,
          loadingOverlayUserProfileAlertsView, userProfileAlertsList, userProfileAlertsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
