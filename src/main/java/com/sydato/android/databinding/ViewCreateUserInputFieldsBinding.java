/*
 * Holds typed references to the views of the create-user form, so callers reach the name, company,
 * position and password fields without repeated lookups. Both inflate overloads end in bind. bind
 * looks up each required child by id in a fixed order, stops at the first one that is absent and
 * throws with that id's resource name. Otherwise it builds an instance whose fields never change
 * afterwards. The root must itself be a CreateUserInputFieldsView, or the cast in bind fails even
 * when every child exists.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.android.registration.create_user.CreateUserInputFieldsView;

public final class ViewCreateUserInputFieldsBinding implements ViewBinding {
  /**
   * Top view of the layout, exposed only through getRoot; bind stores the View it was given after
   * casting it to this type.
   */
  @NonNull
  private final CreateUserInputFieldsView rootView;

  @NonNull
  public final AppCompatEditText company;

  @NonNull
  public final TextInputLayout companyLayout;

  @NonNull
  public final AppCompatEditText firstName;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final AppCompatEditText lastName;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final AppCompatTextView nameRequiredLabel;

  /**
   * The password entry is a TextInputEditText while the other entries are AppCompatEditText, so
   * the layout must declare matching classes or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final LinearLayout passwordContainer;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final AppCompatTextView passwordRequiredLabel;

  @NonNull
  public final TextView passwordRequirements;

  @NonNull
  public final AppCompatEditText position;

  @NonNull
  public final TextInputLayout positionLayout;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * present.
   */
  private ViewCreateUserInputFieldsBinding(@NonNull CreateUserInputFieldsView rootView,
      @NonNull AppCompatEditText company, @NonNull TextInputLayout companyLayout,
      @NonNull AppCompatEditText firstName, @NonNull TextInputLayout firstNameLayout,
      @NonNull AppCompatEditText lastName, @NonNull TextInputLayout lastNameLayout,
      @NonNull AppCompatTextView nameRequiredLabel, @NonNull TextInputEditText password,
      @NonNull LinearLayout passwordContainer, @NonNull TextInputLayout passwordLayout,
      @NonNull AppCompatTextView passwordRequiredLabel, @NonNull TextView passwordRequirements,
      @NonNull AppCompatEditText position, @NonNull TextInputLayout positionLayout) {
    this.rootView = rootView;
    this.company = company;
    this.companyLayout = companyLayout;
    this.firstName = firstName;
    this.firstNameLayout = firstNameLayout;
    this.lastName = lastName;
    this.lastNameLayout = lastNameLayout;
    this.nameRequiredLabel = nameRequiredLabel;
    this.password = password;
    this.passwordContainer = passwordContainer;
    this.passwordLayout = passwordLayout;
    this.passwordRequiredLabel = passwordRequiredLabel;
    this.passwordRequirements = passwordRequirements;
    this.position = position;
    this.positionLayout = positionLayout;
  }

  @Override
  @NonNull
  public CreateUserInputFieldsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCreateUserInputFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCreateUserInputFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for that container, while attaching is
    // left to the addView below.
    View root = inflater.inflate(R.layout.view_create_user_input_fields, parent, false);
    // When attachToParent is true, parent must be non-null, since it is cast and used directly to
    // add the root.
    if (attachToParent) {
      ((ViewGroup)parent).addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCreateUserInputFieldsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still names the view that was not found.
    int id;
    // Each lookup below breaks out of this block on the first null; reaching the return means all
    // fourteen children were found.
    missingId: {
      id = R.id.company;
      AppCompatEditText company = ViewBindings.findChildViewById(rootView, id);
      if (company == null) {
        break missingId;
      }

      id = R.id.companyLayout;
      TextInputLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      // The id is first_name while the field is firstName; only the id has to match the layout.
      id = R.id.first_name;
      AppCompatEditText firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.firstNameLayout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.last_name;
      AppCompatEditText lastName = ViewBindings.findChildViewById(rootView, id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.lastNameLayout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.nameRequiredLabel;
      AppCompatTextView nameRequiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameRequiredLabel == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      LinearLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.passwordRequiredLabel;
      AppCompatTextView passwordRequiredLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequiredLabel == null) {
        break missingId;
      }

      id = R.id.passwordRequirements;
      TextView passwordRequirements = ViewBindings.findChildViewById(rootView, id);
      if (passwordRequirements == null) {
        break missingId;
      }

      id = R.id.position;
      AppCompatEditText position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.positionLayout;
      TextInputLayout positionLayout = ViewBindings.findChildViewById(rootView, id);
      if (positionLayout == null) {
        break missingId;
      }

      // Assumes the root given to bind is a CreateUserInputFieldsView; any other root type throws
      // ClassCastException here.
      return new ViewCreateUserInputFieldsBinding((CreateUserInputFieldsView) rootView, company,
          companyLayout, firstName, firstNameLayout, lastName, lastNameLayout, nameRequiredLabel,
          password, passwordContainer, passwordLayout, passwordRequiredLabel, passwordRequirements,
          position, positionLayout);
    }
    // Reached only through a break. For example, if passwordLayout is absent, the nine checks
    // before it pass, id is left at R.id.passwordLayout, and that id's full resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
