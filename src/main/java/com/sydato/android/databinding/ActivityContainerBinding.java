/*
 * Holds typed references to the views of the activity_container layout, whose root is a
 * DrawerLayout. Both inflate methods build the view tree and pass its root to bind. bind looks up
 * each required child by ID, binds the nested drawer view through
 * ActivityContainerFolderBinding.bind, and stores everything in final fields through the private
 * constructor. A missing view stops binding with an exception that names the first absent ID.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.view.NotificationBadgeView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ActivityContainerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay checkInProgressOverlay;

  @NonNull
  public final FrameLayout content;

  /**
   * Nested binding for the included drawer view, so its children are reached as
   * drawer.attendeeFooter and so on rather than as fields of this class.
   */
  @NonNull
  public final ActivityContainerFolderBinding drawer;

  /**
   * Same DrawerLayout object that getRoot returns, since bind casts rootView for both.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlay;

  @NonNull
  public final NotificationBadgeView notificationBadge;

  @NonNull
  public final Toolbar toolbar;

  private ActivityContainerBinding(@NonNull DrawerLayout rootView,
      @NonNull ComponentProgressIndeterminateOverlay checkInProgressOverlay,
      @NonNull FrameLayout content, @NonNull ActivityContainerFolderBinding drawer,
      @NonNull DrawerLayout drawerLayout,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlay,
      @NonNull NotificationBadgeView notificationBadge, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.checkInProgressOverlay = checkInProgressOverlay;
    this.content = content;
    this.drawer = drawer;
    this.drawerLayout = drawerLayout;
    this.loadingOverlay = loadingOverlay;
    this.notificationBadge = notificationBadge;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated layout unattached and without parent layout parameters, so the caller
    // has to place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned View as the layout's own root rather than the parent,
    // while parent still supplies layout parameters; the root is added explicitly below. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that after a break it still holds the ID that failed;
    // the labeled block gives every missing view one shared error path.
    int id;
    missingId: {
      id = R.id.checkInProgressOverlay;
      ComponentProgressIndeterminateOverlay checkInProgressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (checkInProgressOverlay == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.drawer;
      View drawer = ViewBindings.findChildViewById(rootView, id);
      if (drawer == null) {
        break missingId;
      }
      // Throws the same kind of exception, naming the inner ID, if any of the drawer's own
      // required children are missing.
      ActivityContainerFolderBinding binding_drawer = ActivityContainerFolderBinding.bind(drawer);

      // The root itself becomes the drawerLayout field; the cast throws ClassCastException if the
      // inflated root is not a DrawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.loadingOverlay;
      ComponentProgressIndeterminateOverlay loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.notificationBadge;
      NotificationBadgeView notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityContainerBinding((DrawerLayout) rootView, checkInProgressOverlay, content,
          binding_drawer, drawerLayout, loadingOverlay, notificationBadge, toolbar);
    }
    // Checks run in field order, so if both content and toolbar are absent the message names
    // content, as a resource name such as package:id/content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
