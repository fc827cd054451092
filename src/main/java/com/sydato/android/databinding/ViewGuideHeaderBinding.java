/*
 * Collects the thirteen views of the guide header merge layout into final fields. inflate merges
 * the layout into a required parent and then calls bind on that parent. bind looks each ID up in
 * turn and stops at the first one not found, throwing a NullPointerException that carries that
 * ID's resource name. The returned binding's root is the parent itself, so getRoot gives back the
 * caller's container.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;

/**
 * Binding of view_guide_header.xml, a merge layout inflated straight into GuideHeaderView, which
 * is then the root.
 */
public final class ViewGuideHeaderBinding implements ViewBinding {
  /**
   * The parent given to inflate or bind; nothing here casts it, so its type is whatever the caller
   * passed.
   */
  @NonNull
  private final View rootView;
  @NonNull
  public final ImageView banner;
  @NonNull
  public final LinearLayout containerToolbar;
  @NonNull
  public final ImageView dateIcon;
  @NonNull
  public final TextView exitGuide;
  @NonNull
  public final TextView guideDate;
  @NonNull
  public final TextView guideLocation;
  @NonNull
  public final ImageView headerMenuButton;
  /**
   * The only field of a project-specific view class; its lookup below fails with
   * ClassCastException if the view under R.id.icon is of another class.
   */
  @NonNull
  public final GuideIconView icon;
  @NonNull
  public final ImageView locationIcon;
  @NonNull
  public final ImageView searchButton;
  @NonNull
  public final ImageView shareButton;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView updateNow;
  private ViewGuideHeaderBinding(@NonNull View rootView, @NonNull ImageView banner, @NonNull LinearLayout containerToolbar, @NonNull ImageView dateIcon, @NonNull TextView exitGuide, @NonNull TextView guideDate, @NonNull TextView guideLocation, @NonNull ImageView headerMenuButton, @NonNull GuideIconView icon, @NonNull ImageView locationIcon, @NonNull ImageView searchButton, @NonNull ImageView shareButton, @NonNull TextView title, @NonNull TextView updateNow) {
    this.rootView = rootView;
    this.banner = banner;
    this.containerToolbar = containerToolbar;
    this.dateIcon = dateIcon;
    this.exitGuide = exitGuide;
    this.guideDate = guideDate;
    this.guideLocation = guideLocation;
    this.headerMenuButton = headerMenuButton;
    this.icon = icon;
    this.locationIcon = locationIcon;
    this.searchButton = searchButton;
    this.shareButton = shareButton;
    this.title = title;
    this.updateNow = updateNow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Can be called directly on a view that already holds the merged children, without going through
   * inflate.
   */
  @NonNull
  public static ViewGuideHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break carries the failing ID down to the error path;
    // reaching the return means none was missing.
    missingId: {
      id = R.id.banner;
      // The explicit cast adds nothing to the generic lookup; a view of the wrong class under this
      // ID still throws ClassCastException.
      ImageView banner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.containerToolbar;
      LinearLayout containerToolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerToolbar == null) {
        break missingId;
      }

      id = R.id.dateIcon;
      ImageView dateIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.exitGuide;
      TextView exitGuide = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exitGuide == null) {
        break missingId;
      }

      id = R.id.guideDate;
      TextView guideDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideDate == null) {
        break missingId;
      }

      id = R.id.guideLocation;
      TextView guideLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guideLocation == null) {
        break missingId;
      }

      id = R.id.headerMenuButton;
      ImageView headerMenuButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerMenuButton == null) {
        break missingId;
      }

      // R.id.icon is also looked up by ViewSessionDateTimeBinding as an ImageView; each binding
      // only searches under its own root, so the two do not clash.
      id = R.id.icon;
      GuideIconView icon = (GuideIconView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageView searchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updateNow;
      TextView updateNow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (updateNow == null) {
        break missingId;
      }

      // All thirteen views resolved; rootView is stored as given.
      return new ViewGuideHeaderBinding(rootView, banner, containerToolbar, dateIcon, exitGuide, guideDate, guideLocation, headerMenuButton, icon, locationIcon, searchButton, shareButton, title, updateNow);
    }
    // For example, a header without updateNow reaches here with id equal to R.id.updateNow, and
    // the message ends with package:id/updateNow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewGuideHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent, so null is refused before LayoutInflater
    // is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument call attaches the merged children directly to parent.
    inflater.inflate(R.layout.view_guide_header, parent);
    // Binds against parent, since the merge layout yields no root view of its own.
    return ViewGuideHeaderBinding.bind(parent);
  }
}
