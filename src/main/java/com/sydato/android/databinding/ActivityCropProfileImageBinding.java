/*
 * Holds typed references to the views of the activity_crop_profile_image layout: a FrameLayout
 * root with a crop view, a loading bar and a save button. Callers get an instance from inflate,
 * which inflates the layout and passes its root on to bind, or from bind on a view that is already
 * inflated. bind looks each child up by id and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.canhub.cropper.CropImageView;
import com.sydato.android.R;

/**
 * Binding for the avatar crop screen: the cropper, its loading indicator and the save button.
 */
public final class ActivityCropProfileImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final Button save;

  private ActivityCropProfileImageBinding(@NonNull FrameLayout rootView, @NonNull CropImageView cropImageView, @NonNull ContentLoadingProgressBar loading, @NonNull Button save) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.loading = loading;
    this.save = save;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so that the call returns the layout's own root rather than the
    // parent; attaching is then done by hand, which keeps bind working on the right view.
    View root = inflater.inflate(R.layout.activity_crop_profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropProfileImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the view that was
    // missing, and the code after the block can report it by name.
    missingId: {
      id = R.id.crop_image_view;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.loading;
      ContentLoadingProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityCropProfileImageBinding((FrameLayout) rootView, cropImageView, loading, save);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/save, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
