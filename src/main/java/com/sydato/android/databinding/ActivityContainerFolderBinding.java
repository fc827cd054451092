/*
 * Holds typed references to the navigation drawer panel from the activity_container_folder layout,
 * whose NavigationView root contains a footer, a RecyclerView menu and a header. It is built
 * either through its own inflate methods or from the drawer child that
 * ActivityContainerBinding.bind finds. Both paths end in bind, which looks up each child by ID in
 * order and fails on the first one missing.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.sydato.android.R;
import com.sydato.android.feature.container.view.AttendeeFooterView;
import com.sydato.android.feature.container.view.GuideHeaderView;

public final class ActivityContainerFolderBinding implements ViewBinding {
  @NonNull
  private final NavigationView rootView;

  @NonNull
  public final AttendeeFooterView attendeeFooter;

  @NonNull
  public final RecyclerView drawerMenu;

  @NonNull
  public final GuideHeaderView guideHeader;

  /**
   * Same NavigationView object that getRoot returns, since bind casts rootView for both.
   */
  @NonNull
  public final NavigationView navigationView;

  private ActivityContainerFolderBinding(@NonNull NavigationView rootView,
      @NonNull AttendeeFooterView attendeeFooter, @NonNull RecyclerView drawerMenu,
      @NonNull GuideHeaderView guideHeader, @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.attendeeFooter = attendeeFooter;
    this.drawerMenu = drawerMenu;
    this.guideHeader = guideHeader;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public NavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the result is the layout root, not parent; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_container_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerFolderBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the error after a break can name the ID that was not
    // found.
    int id;
    missingId: {
      id = R.id.attendeeFooter;
      AttendeeFooterView attendeeFooter = ViewBindings.findChildViewById(rootView, id);
      if (attendeeFooter == null) {
        break missingId;
      }

      id = R.id.drawerMenu;
      RecyclerView drawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (drawerMenu == null) {
        break missingId;
      }

      id = R.id.guideHeader;
      GuideHeaderView guideHeader = ViewBindings.findChildViewById(rootView, id);
      if (guideHeader == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a NavigationView.
      NavigationView navigationView = (NavigationView) rootView;

      return new ActivityContainerFolderBinding((NavigationView) rootView, attendeeFooter,
          drawerMenu, guideHeader, navigationView);
    }
    // Only the first missing ID is reported; for example, with attendeeFooter and guideHeader both
    // absent, the message names attendeeFooter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
