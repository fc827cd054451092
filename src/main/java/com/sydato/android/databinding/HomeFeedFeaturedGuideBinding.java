/*
 * Binds the two views of the home_feed_featured_guide layout, a FeaturedGuideView and a
 * HomeFeedGuidesCardHeaderView, under a LinearLayout root. inflate creates the layout and passes
 * its root to bind. bind looks up guide and then header, and returns a binding only when both
 * exist; otherwise it throws a NullPointerException naming the first id it could not find.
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
import com.sydato.android.home.findguides.view.FeaturedGuideView;
import com.sydato.android.home.findguides.view.HomeFeedGuidesCardHeaderView;

public final class HomeFeedFeaturedGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FeaturedGuideView guide;

  @NonNull
  public final HomeFeedGuidesCardHeaderView header;

  private HomeFeedFeaturedGuideBinding(@NonNull LinearLayout rootView,
      @NonNull FeaturedGuideView guide, @NonNull HomeFeedGuidesCardHeaderView header) {
    this.rootView = rootView;
    this.guide = guide;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedFeaturedGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedFeaturedGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the inflater does not attach, so it returns the
    // layout root, and a true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.home_feed_featured_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedFeaturedGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run guide first, then header. If both are absent, the block is left at guide, so the
    // error names guide.
    missingId: {
      id = R.id.guide;
      FeaturedGuideView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.header;
      HomeFeedGuidesCardHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // Only reached with both views found; a root that is not a LinearLayout fails at this cast
      // with a ClassCastException.
      return new HomeFeedFeaturedGuideBinding((LinearLayout) rootView, guide, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
