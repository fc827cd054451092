/*
 * Wraps the basic profile layout, whose root is a LinearLayout holding an avatar view and four
 * text fields. Both inflate overloads create that root unattached, add it to a parent only on
 * request, and pass it to bind. bind looks up all five children by ID in a fixed order and fails
 * on the first that is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;
import com.sydato.android.feature.edit_settings.view.EditSettingsAvatarView;

/**
 * Binding for the basic profile section: avatar, first and last name, organization and role.
 */
public final class ViewEditSettingsBasicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText company;

  @NonNull
  public final EditSettingsAvatarView editSettingsAvatarView;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final EditText position;

  private ViewEditSettingsBasicBinding(@NonNull LinearLayout rootView, @NonNull EditText company, @NonNull EditSettingsAvatarView editSettingsAvatarView, @NonNull EditText firstName, @NonNull EditText lastName, @NonNull EditText position) {
    this.rootView = rootView;
    this.company = company;
    this.editSettingsAvatarView = editSettingsAvatarView;
    this.firstName = firstName;
    this.lastName = lastName;
    this.position = position;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSettingsBasicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is added nowhere; the
    // caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditSettingsBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent without adding it, leaving attachment to attachToParent.
    View root = inflater.inflate(R.layout.view_edit_settings_basic, parent, false);
    // A true flag requires a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditSettingsBasicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.company;
      EditText company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      // The lookup is typed to EditSettingsAvatarView, so a view of another class under this ID
      // throws ClassCastException rather than the missing-ID error.
      id = R.id.editSettingsAvatarView;
      EditSettingsAvatarView editSettingsAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (editSettingsAvatarView == null) {
        break missingId;
      }

      id = R.id.first_name;
      EditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.last_name;
      EditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.position;
      EditText position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout; it runs only after all five
      // lookups succeed, so a wrong root type with every child present fails here.
      return new ViewEditSettingsBasicBinding((LinearLayout) rootView, company, editSettingsAvatarView, firstName, lastName, position);
    }
    // For example, a layout without last_name stops at that lookup with id holding R.id.last_name,
    // and the message ends with its name in package:id/last_name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
