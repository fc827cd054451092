/*
 * Gives the custom list item details screen typed references to every view it drives: a
 * ConstraintLayout root, the toolbar, a restricted-content notice, a scrolling content area with
 * media, texts, detail views and buttons, an overlay and the to-do button. inflate inflates
 * fragment_custom_list_item detached, optionally adds it to the parent, and passes the root to
 * bind. bind finds sixteen children by id, one after another, and builds the binding only when all
 * of them are present. Otherwise it throws a NullPointerException whose message names the first id
 * it could not find, and the views after it are never looked up.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.DescriptionView;
import com.sydato.android.app.activity.guide.details.DetailsVideoHeaderView;
import com.sydato.android.app.activity.guide.details.LinksView;
import com.sydato.android.app.activity.guide.details.LocationView;
import com.sydato.android.app.activity.guide.details.OverallRatingView;
import com.sydato.android.app.activity.guide.details.QuickInfoView;
import com.sydato.android.app.activity.guide.details.poi.CustomListItemTodoButton;
import com.sydato.ui.component.ComponentEmptyState;

/**
 * Binding for a custom list item's details: toolbar, restricted-content notice, the scrolling content (media, title, location, description, quick info, links, rating, contact and meeting buttons) and the to-do button.
 */
public final class FragmentCustomListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind passes the root for both, since the root is the container
   * and needs no lookup of its own.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView bannerView;

  @NonNull
  public final Button contactButton;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final DescriptionView description;

  @NonNull
  public final DetailsVideoHeaderView detailsVideoHeaderView;

  @NonNull
  public final LinksView links;

  @NonNull
  public final LocationView locationView;

  @NonNull
  public final OverallRatingView overallRatingView;

  /**
   * Typed as a plain View, so only View methods such as visibility and click handling are
   * available on the overlay without a cast.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final QuickInfoView quickInfo;

  @NonNull
  public final ComponentEmptyState restrictedWarning;

  @NonNull
  public final Button scheduleMeetingButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final CustomListItemTodoButton todoButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after all sixteen lookups have succeeded, so no field is ever null.
   */
  private FragmentCustomListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerLayout, @NonNull ImageView bannerView, @NonNull Button contactButton, @NonNull NestedScrollView content, @NonNull DescriptionView description, @NonNull DetailsVideoHeaderView detailsVideoHeaderView, @NonNull LinksView links, @NonNull LocationView locationView, @NonNull OverallRatingView overallRatingView, @NonNull View overlay, @NonNull QuickInfoView quickInfo, @NonNull ComponentEmptyState restrictedWarning, @NonNull Button scheduleMeetingButton, @NonNull TextView subtitle, @NonNull TextView title, @NonNull CustomListItemTodoButton todoButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.bannerView = bannerView;
    this.contactButton = contactButton;
    this.content = content;
    this.description = description;
    this.detailsVideoHeaderView = detailsVideoHeaderView;
    this.links = links;
    this.locationView = locationView;
    this.overallRatingView = overallRatingView;
    this.overlay = overlay;
    this.quickInfo = quickInfo;
    this.restrictedWarning = restrictedWarning;
    this.scheduleMeetingButton = scheduleMeetingButton;
    this.subtitle = subtitle;
    this.title = title;
    this.todoButton = todoButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the layout's root rather than the parent, which bind
    // needs; attachToParent is honoured by adding the root by hand.
    View root = inflater.inflate(R.layout.fragment_custom_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomListItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step sets id before it searches, so a break leaves id holding the view
    // that was missing, and the code after the block can report it.
    missingId: {
      // Lookups run in this order, alphabetical by id name: if both banner_view and toolbar are
      // missing, only banner_view is reported.
      id = R.id.banner_view;
      ImageView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.contact_button;
      Button contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.description;
      DescriptionView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.details_video_header_view;
      DetailsVideoHeaderView detailsVideoHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (detailsVideoHeaderView == null) {
        break missingId;
      }

      id = R.id.links;
      LinksView links = ViewBindings.findChildViewById(rootView, id);
      if (links == null) {
        break missingId;
      }

      id = R.id.location_view;
      LocationView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.overall_rating_view;
      OverallRatingView overallRatingView = ViewBindings.findChildViewById(rootView, id);
      if (overallRatingView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches below the root for a match of any view type; the
      // declared type of each variable fixes the type that the found view must have.
      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.quick_info;
      QuickInfoView quickInfo = ViewBindings.findChildViewById(rootView, id);
      if (quickInfo == null) {
        break missingId;
      }

      id = R.id.restricted_warning;
      ComponentEmptyState restrictedWarning = ViewBindings.findChildViewById(rootView, id);
      if (restrictedWarning == null) {
        break missingId;
      }

      id = R.id.schedule_meeting_button;
      Button scheduleMeetingButton = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMeetingButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.todo_button;
      CustomListItemTodoButton todoButton = ViewBindings.findChildViewById(rootView, id);
      if (todoButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as containerLayout, and the cast
      // requires it to be a ConstraintLayout; any other root throws ClassCastException here.
      return new FragmentCustomListItemBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, bannerView, contactButton, content, description, detailsVideoHeaderView, links, locationView, overallRatingView, overlay, quickInfo, restrictedWarning, scheduleMeetingButton, subtitle, title, todoButton, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
