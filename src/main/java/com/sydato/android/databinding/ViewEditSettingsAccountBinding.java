/*
 * Binds seven child handles under a LinearLayout root: four text views, a linked-accounts
 * LinearLayout and two keylines. The keylines are found as plain views and each is wrapped in its
 * own KeylineFullBinding, so their fields hold nested bindings rather than views. inflate creates
 * the section detached, optionally adds it to a parent and passes it to bind, which walks the ids
 * in a fixed order and builds the binding only when every one resolves.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;
import com.sydato.ui.databinding.KeylineFullBinding;

/**
 * Binding for the account section: account email, change password (each followed by a keyline), privacy center, interests and linked accounts.
 */
public final class ViewEditSettingsAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountEmail;

  /**
   * Holds a nested binding built from the view with id account_email_keyline, not that view
   * itself.
   */
  @NonNull
  public final KeylineFullBinding accountEmailKeyline;

  /**
   * The children of this container are not bound here, so they must be reached through this view.
   */
  @NonNull
  public final LinearLayout accountSettingsLinkedAccounts;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final KeylineFullBinding changePasswordKeyline;

  @NonNull
  public final TextView editInterests;

  @NonNull
  public final TextView privacyCenter;

  private ViewEditSettingsAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView accountEmail, @NonNull KeylineFullBinding accountEmailKeyline, @NonNull LinearLayout accountSettingsLinkedAccounts, @NonNull TextView changePassword, @NonNull KeylineFullBinding changePasswordKeyline, @NonNull TextView editInterests, @NonNull TextView privacyCenter) {
    this.rootView = rootView;
    this.accountEmail = accountEmail;
    this.accountEmailKeyline = accountEmailKeyline;
    this.accountSettingsLinkedAccounts = accountSettingsLinkedAccounts;
    this.changePassword = changePassword;
    this.changePasswordKeyline = changePasswordKeyline;
    this.editInterests = editInterests;
    this.privacyCenter = privacyCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSettingsAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditSettingsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the section root itself, and attaching, if
    // asked for, follows separately.
    View root = inflater.inflate(R.layout.view_edit_settings_account, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditSettingsAccountBinding bind(@NonNull View rootView) {
    int id;
    // Checks run account_email, account_email_keyline, account_settings_linked_accounts,
    // change_password, change_password_keyline, edit_interests, privacy_center, so if
    // change_password and privacy_center are both missing, the message names change_password.
    missingId: {
      id = R.id.account_email;
      TextView accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.account_email_keyline;
      // Looked up as a plain View because it is wrapped by KeylineFullBinding below rather than
      // used as a widget type.
      View accountEmailKeyline = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailKeyline == null) {
        break missingId;
      }
      // The wrapping happens only after the null check, so KeylineFullBinding.bind never receives
      // null from this method.
      KeylineFullBinding binding_accountEmailKeyline = KeylineFullBinding.bind(accountEmailKeyline);

      id = R.id.account_settings_linked_accounts;
      LinearLayout accountSettingsLinkedAccounts = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsLinkedAccounts == null) {
        break missingId;
      }

      id = R.id.change_password;
      TextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.change_password_keyline;
      View changePasswordKeyline = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordKeyline == null) {
        break missingId;
      }
      // The second keyline is wrapped the same way, and the two nested bindings are separate
      // objects.
      KeylineFullBinding binding_changePasswordKeyline = KeylineFullBinding.bind(changePasswordKeyline);

      id = R.id.edit_interests;
      TextView editInterests = ViewBindings.findChildViewById(rootView, id);
      if (editInterests == null) {
        break missingId;
      }

      id = R.id.privacy_center;
      TextView privacyCenter = ViewBindings.findChildViewById(rootView, id);
      if (privacyCenter == null) {
        break missingId;
      }

      // The wrapped keyline bindings go into the constructor instead of the raw keyline views, and
      // the root cast is the last step that can fail.
      return new ViewEditSettingsAccountBinding((LinearLayout) rootView, accountEmail, binding_accountEmailKeyline, accountSettingsLinkedAccounts, changePassword, binding_changePasswordKeyline, editInterests, privacyCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
