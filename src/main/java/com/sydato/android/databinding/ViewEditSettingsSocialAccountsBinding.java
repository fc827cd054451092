/*
 * Binds the social accounts layout: a LinearLayout root with three handle fields and three
 * matching icons. The inflate overloads create the root without attaching, optionally add it to a
 * parent, then call bind. bind finds the six children by ID one after another and either returns a
 * binding holding all of them or throws naming the first ID it could not find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;

/**
 * Binding for the social accounts section: Twitter, Facebook and LinkedIn handles, each with its icon.
 */
public final class ViewEditSettingsSocialAccountsBinding implements ViewBinding {
  /**
   * Always the LinearLayout root of this layout, because bind casts the view it receives.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText facebookHandle;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final EditText linkedInHandle;

  @NonNull
  public final ImageView linkedinIcon;

  @NonNull
  public final EditText twitterHandle;

  @NonNull
  public final ImageView twitterIcon;

  private ViewEditSettingsSocialAccountsBinding(@NonNull LinearLayout rootView, @NonNull EditText facebookHandle, @NonNull ImageView facebookIcon, @NonNull EditText linkedInHandle, @NonNull ImageView linkedinIcon, @NonNull EditText twitterHandle, @NonNull ImageView twitterIcon) {
    this.rootView = rootView;
    this.facebookHandle = facebookHandle;
    this.facebookIcon = facebookIcon;
    this.linkedInHandle = linkedInHandle;
    this.linkedinIcon = linkedinIcon;
    this.twitterHandle = twitterHandle;
    this.twitterIcon = twitterIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSettingsSocialAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditSettingsSocialAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; parent, if given, only shapes the layout params.
    View root = inflater.inflate(R.layout.view_edit_settings_social_accounts, parent, false);
    // Attaching requires a non-null parent, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditSettingsSocialAccountsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so that a break can report exactly which view was missing.
    missingId: {
      id = R.id.facebook_handle;
      EditText facebookHandle = ViewBindings.findChildViewById(rootView, id);
      if (facebookHandle == null) {
        break missingId;
      }

      id = R.id.facebook_icon;
      ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      // The handle ID is spelled linked_in_handle while the icon ID below is linkedin_icon, giving
      // the fields linkedInHandle and linkedinIcon; a layout change to either ID needs the
      // matching lookup here.
      id = R.id.linked_in_handle;
      EditText linkedInHandle = ViewBindings.findChildViewById(rootView, id);
      if (linkedInHandle == null) {
        break missingId;
      }

      id = R.id.linkedin_icon;
      ImageView linkedinIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkedinIcon == null) {
        break missingId;
      }

      id = R.id.twitter_handle;
      EditText twitterHandle = ViewBindings.findChildViewById(rootView, id);
      if (twitterHandle == null) {
        break missingId;
      }

      id = R.id.twitter_icon;
      ImageView twitterIcon = ViewBindings.findChildViewById(rootView, id);
      if (twitterIcon == null) {
        break missingId;
      }

      // Reached only when all six views exist; the cast then requires the root to be a
      // LinearLayout or throws ClassCastException.
      return new ViewEditSettingsSocialAccountsBinding((LinearLayout) rootView, facebookHandle, facebookIcon, linkedInHandle, linkedinIcon, twitterHandle, twitterIcon);
    }
    // For example, a missing twitter_icon leaves id at R.id.twitter_icon, and the message ends
    // with package:id/twitter_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
