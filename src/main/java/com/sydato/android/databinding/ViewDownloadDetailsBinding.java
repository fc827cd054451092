/*
 * Collects the views of the download details layout under a LinearLayout root: a cover, guide
 * icon, title and date, space icon and pill, location text and map frame, description, bullet,
 * keyline and download button. inflate produces the view tree and passes it to bind. bind resolves
 * all seventeen children in a fixed order and either returns a binding whose public fields are
 * final or throws, naming the first id it failed to find. Many fields use this app's own view
 * classes, so the layout must declare exactly those classes for the matching ids.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.guide_download.view.DownloadButton;
import com.sydato.android.home.guide_download.view.DownloadDescriptionView;
import com.sydato.android.home.guide_download.view.SpacePillView;
import com.sydato.android.home.view.CoverImageView;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.android.home.view.SpaceIconView;
import com.sydato.android.mapview.LocationViewCompat;
import com.sydato.android.view.BulletView;
import com.sydato.ui.component.Keyline;

public final class ViewDownloadDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the View given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BulletView bullet;

  @NonNull
  public final CoverImageView cover;

  @NonNull
  public final DownloadDescriptionView detailsDescription;

  @NonNull
  public final RelativeLayout detailsHeader;

  @NonNull
  public final TextView detailsLocation;

  /**
   * Typed as DownloadButton, so callers get it without a cast.
   */
  @NonNull
  public final DownloadButton downloadButton;

  @NonNull
  public final TextView guideDate;

  @NonNull
  public final GuideIconView guideImage;

  @NonNull
  public final LinearLayout guideSpaceContainer;

  @NonNull
  public final LinearLayout guideTextLayout;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final Keyline keyline;

  /**
   * locationMap and mapFrame are separate lookups, and bind fails if either id is absent.
   */
  @NonNull
  public final LocationViewCompat locationMap;

  @NonNull
  public final FrameLayout mapFrame;

  @NonNull
  public final TextView pill;

  @NonNull
  public final SpaceIconView spaceImage;

  @NonNull
  public final SpacePillView spaceName;

  /**
   * Takes the root plus all seventeen children, in the order bind looks them up.
   */
  private ViewDownloadDetailsBinding(@NonNull LinearLayout rootView, @NonNull BulletView bullet,
      @NonNull CoverImageView cover, @NonNull DownloadDescriptionView detailsDescription,
      @NonNull RelativeLayout detailsHeader, @NonNull TextView detailsLocation,
      @NonNull DownloadButton downloadButton, @NonNull TextView guideDate,
      @NonNull GuideIconView guideImage, @NonNull LinearLayout guideSpaceContainer,
      @NonNull LinearLayout guideTextLayout, @NonNull TextView guideTitle,
      @NonNull Keyline keyline, @NonNull LocationViewCompat locationMap,
      @NonNull FrameLayout mapFrame, @NonNull TextView pill, @NonNull SpaceIconView spaceImage,
      @NonNull SpacePillView spaceName) {
    this.rootView = rootView;
    this.bullet = bullet;
    this.cover = cover;
    this.detailsDescription = detailsDescription;
    this.detailsHeader = detailsHeader;
    this.detailsLocation = detailsLocation;
    this.downloadButton = downloadButton;
    this.guideDate = guideDate;
    this.guideImage = guideImage;
    this.guideSpaceContainer = guideSpaceContainer;
    this.guideTextLayout = guideTextLayout;
    this.guideTitle = guideTitle;
    this.keyline = keyline;
    this.locationMap = locationMap;
    this.mapFrame = mapFrame;
    this.pill = pill;
    this.spaceImage = spaceImage;
    this.spaceName = spaceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false whatever attachToParent says, so the inflater returns the
    // layout's own root rather than the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.view_download_details, parent, false);
    // Requires a non-null parent when true, since the cast and addView use it directly.
    if (attachToParent) {
      ((ViewGroup)parent).addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownloadDetailsBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that returned null.
    int id;
    // Lookups run in field order and stop at the first miss, so only one missing id is reported
    // even if several are absent.
    missingId: {
      id = R.id.bullet;
      BulletView bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.cover;
      CoverImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.detailsDescription;
      DownloadDescriptionView detailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailsDescription == null) {
        break missingId;
      }

      id = R.id.detailsHeader;
      RelativeLayout detailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailsHeader == null) {
        break missingId;
      }

      id = R.id.detailsLocation;
      TextView detailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (detailsLocation == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      DownloadButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.guideDate;
      TextView guideDate = ViewBindings.findChildViewById(rootView, id);
      if (guideDate == null) {
        break missingId;
      }

      id = R.id.guideImage;
      GuideIconView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.guideSpaceContainer;
      LinearLayout guideSpaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideSpaceContainer == null) {
        break missingId;
      }

      id = R.id.guideTextLayout;
      LinearLayout guideTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideTextLayout == null) {
        break missingId;
      }

      id = R.id.guideTitle;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.keyline;
      Keyline keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      id = R.id.locationMap;
      // A layout that uses a class other than LocationViewCompat under this id makes the
      // assignment throw ClassCastException.
      LocationViewCompat locationMap = ViewBindings.findChildViewById(rootView, id);
      if (locationMap == null) {
        break missingId;
      }

      id = R.id.mapFrame;
      FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      id = R.id.pill;
      TextView pill = ViewBindings.findChildViewById(rootView, id);
      if (pill == null) {
        break missingId;
      }

      id = R.id.spaceImage;
      SpaceIconView spaceImage = ViewBindings.findChildViewById(rootView, id);
      if (spaceImage == null) {
        break missingId;
      }

      id = R.id.spaceName;
      // Last check: spaceName is a SpacePillView, while the separate pill field is a plain
      // TextView.
      SpacePillView spaceName = ViewBindings.findChildViewById(rootView, id);
      if (spaceName == null) {
        break missingId;
      }

      // Every child was found; the cast to LinearLayout is the final requirement on the root.
      return new ViewDownloadDetailsBinding((LinearLayout) rootView, bullet, cover,
          detailsDescription, detailsHeader, detailsLocation, downloadButton, guideDate, guideImage,
          guideSpaceContainer, guideTextLayout, guideTitle, keyline, locationMap, mapFrame, pill,
          spaceImage, spaceName);
    }
    // For example, if keyline is absent, the eleven checks before it pass and id equals
    // R.id.keyline. getResourceName then turns it into the package:type/entry text appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
