/*
 * Gives typed access to the two TextViews of the terms merge layout. inflate merges the layout
 * into a required parent, then bind searches that parent for both views and either returns the
 * binding or throws naming the absent ID.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;

/**
 * Binding for the terms links of the settings screen (merge root: the parent is the binding's root).
 */
public final class ViewEditSettingsTermsBinding implements ViewBinding {
  /**
   * The parent the layout was merged into, typed as View because bind accepts any root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView rightToErasure;

  @NonNull
  public final TextView termsOfService;

  private ViewEditSettingsTermsBinding(@NonNull View rootView, @NonNull TextView rightToErasure, @NonNull TextView termsOfService) {
    this.rootView = rootView;
    this.rightToErasure = rightToErasure;
    this.termsOfService = termsOfService;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSettingsTermsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Inflating a merge layout needs a parent to attach to, so null fails early with a "parent"
    // message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches by default because a parent is given; the return value is not needed since bind
    // reads from parent.
    inflater.inflate(R.layout.view_edit_settings_terms, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEditSettingsTermsBinding bind(@NonNull View rootView) {
    int id;
    // right_to_erasure is checked before terms_of_service, so if both are absent the error names
    // right_to_erasure.
    missingId: {
      id = R.id.right_to_erasure;
      TextView rightToErasure = ViewBindings.findChildViewById(rootView, id);
      if (rightToErasure == null) {
        break missingId;
      }

      id = R.id.terms_of_service;
      TextView termsOfService = ViewBindings.findChildViewById(rootView, id);
      if (termsOfService == null) {
        break missingId;
      }

      // No cast on rootView here, unlike the non-merge bindings, so any View works as the root.
      return new ViewEditSettingsTermsBinding(rootView, rightToErasure, termsOfService);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
