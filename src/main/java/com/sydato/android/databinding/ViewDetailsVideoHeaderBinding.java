/*
 * Binds a FrameLayout root holding an ImageView and a TextView. Inflation creates the layout
 * detached, optionally adds it to a parent, and then bind resolves video_image and after it
 * video_title, building the binding only when both are present.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;

/**
 * Binding for the video header of a details screen: the video's image and title.
 */
public final class ViewDetailsVideoHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final TextView videoTitle;

  private ViewDetailsVideoHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageView videoImage, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.videoImage = videoImage;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsVideoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so no layout parameters from a container are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsVideoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the FrameLayout as the returned view for bind's
    // cast.
    View root = inflater.inflate(R.layout.view_details_video_header, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsVideoHeaderBinding bind(@NonNull View rootView) {
    int id;
    // If video_image is missing, the block exits before video_title is looked up, so only the
    // first missing id is reported.
    missingId: {
      id = R.id.video_image;
      ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs last, and a root of another type throws ClassCastException here.
      return new ViewDetailsVideoHeaderBinding((FrameLayout) rootView, videoImage, videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
