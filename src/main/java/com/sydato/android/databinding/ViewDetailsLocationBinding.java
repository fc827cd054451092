/*
 * Binds a LinearLayout row holding two location text views, a LocationViewCompat map view and a
 * FrameLayout. Inflation creates the row unattached, optionally adds it to a parent and hands it
 * to bind, which must find all four ids before building the binding. The lookup is not limited to
 * direct children, so nested views are found as well.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.mapview.LocationViewCompat;

/**
 * Binding for the location row: the place text, and the map frame holding the map and its
 * location label.
 */
public final class ViewDetailsLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailsLocation;

  @NonNull
  public final TextView eventDetailsLocation;

  /**
   * LocationViewCompat is a project view type, and the location_map id must sit on a view of that
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LocationViewCompat locationMap;

  @NonNull
  public final FrameLayout mapFrame;

  private ViewDetailsLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView detailsLocation, @NonNull TextView eventDetailsLocation, @NonNull LocationViewCompat locationMap, @NonNull FrameLayout mapFrame) {
    this.rootView = rootView;
    this.detailsLocation = detailsLocation;
    this.eventDetailsLocation = eventDetailsLocation;
    this.locationMap = locationMap;
    this.mapFrame = mapFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself and keeps parent's layout
    // parameters without adding the row yet.
    View root = inflater.inflate(R.layout.view_details_location, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsLocationBinding bind(@NonNull View rootView) {
    int id;
    // The order is details_location, event_details_location, location_map, map_frame, and the
    // first lookup that returns null decides which id the exception reports.
    missingId: {
      id = R.id.details_location;
      TextView detailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (detailsLocation == null) {
        break missingId;
      }

      id = R.id.event_details_location;
      TextView eventDetailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsLocation == null) {
        break missingId;
      }

      id = R.id.location_map;
      LocationViewCompat locationMap = ViewBindings.findChildViewById(rootView, id);
      if (locationMap == null) {
        break missingId;
      }

      id = R.id.map_frame;
      FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      // The LinearLayout cast runs after every child is found, so a root of another type throws
      // ClassCastException here.
      return new ViewDetailsLocationBinding((LinearLayout) rootView, detailsLocation, eventDetailsLocation, locationMap, mapFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
