/*
 * Binds the contact details layout, a LinearLayout root with three text fields and three icons.
 * The inflate overloads build that root, add it to a parent only on request and hand it to bind,
 * which can also be called alone on an already inflated view. bind resolves the six children in
 * the order listed, so when several are absent the error names the first of them, cloud_icon
 * before website.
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
 * Binding for the contact details section: phone, contact email and website, each with its icon.
 */
public final class ViewEditSettingsContactDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cloudIcon;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final EditText website;

  private ViewEditSettingsContactDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView cloudIcon, @NonNull EditText email, @NonNull ImageView emailIcon, @NonNull ImageView phoneIcon, @NonNull EditText phoneNumber, @NonNull EditText website) {
    this.rootView = rootView;
    this.cloudIcon = cloudIcon;
    this.email = email;
    this.emailIcon = emailIcon;
    this.phoneIcon = phoneIcon;
    this.phoneNumber = phoneNumber;
    this.website = website;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSettingsContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; the returned root has no layout params and is in
    // no container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditSettingsContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here and may be null.
    View root = inflater.inflate(R.layout.view_edit_settings_contact_details, parent, false);
    // With a true flag and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditSettingsContactDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps to the single error path after this block; reaching the return
    // means all six views were found.
    missingId: {
      id = R.id.cloud_icon;
      ImageView cloudIcon = ViewBindings.findChildViewById(rootView, id);
      if (cloudIcon == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.website;
      EditText website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new ViewEditSettingsContactDetailsBinding((LinearLayout) rootView, cloudIcon, email, emailIcon, phoneIcon, phoneNumber, website);
    }
    // getResourceName turns the int in id into its package:type/entry name, for example
    // package:id/phone_number when the phone field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
