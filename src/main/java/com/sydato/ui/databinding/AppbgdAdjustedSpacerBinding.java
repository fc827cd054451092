/*
 * Holds the root view inflated from the appbgd_adjusted_spacer layout as a ViewBinding that has no
 * child view fields; both inflate overloads end in bind, which only rejects null and wraps the
 * view.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.ui.R;

public final class AppbgdAdjustedSpacerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AppbgdAdjustedSpacerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbgdAdjustedSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbgdAdjustedSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added by hand, so the returned root is always the spacer
    // view itself, even when it is attached to the parent.
    View root = inflater.inflate(R.layout.appbgd_adjusted_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbgdAdjustedSpacerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppbgdAdjustedSpacerBinding(rootView);
  }
}
