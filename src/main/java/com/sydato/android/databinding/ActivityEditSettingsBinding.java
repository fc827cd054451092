/*
 * Gives the edit-settings screen typed references to its views: a CoordinatorLayout root, toolbar,
 * logout text, terms view and four included sections, each wrapped in its own binding. inflate
 * inflates activity_edit_settings detached, optionally adds it to the parent, and hands the root
 * to bind. bind resolves the direct views by id and, for each included section, finds that
 * section's root and passes it to the section's own bind. The first id that cannot be found is
 * reported by name in a NullPointerException, and any views after it are not looked up.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.sydato.android.R;
import com.sydato.android.feature.edit_settings.view.EditSettingsTermsView;

/**
 * Binding for the edit-settings screen: toolbar, the four included sections (basic, contact details, social accounts, account), the terms links and logout.
 */
public final class ActivityEditSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The same object as rootView: bind passes the root in for both, so either reference reaches the
   * whole screen.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final TextView logout;

  @NonNull
  public final EditSettingsTermsView terms;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewEditSettingsAccountBinding viewEditSettingsAccount;

  @NonNull
  public final ViewEditSettingsBasicBinding viewEditSettingsBasic;

  @NonNull
  public final ViewEditSettingsContactDetailsBinding viewEditSettingsContactDetails;

  @NonNull
  public final ViewEditSettingsSocialAccountsBinding viewEditSettingsSocialAccounts;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field is non-null once an
   * instance exists.
   */
  private ActivityEditSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout container, @NonNull TextView logout, @NonNull EditSettingsTermsView terms, @NonNull Toolbar toolbar, @NonNull ViewEditSettingsAccountBinding viewEditSettingsAccount, @NonNull ViewEditSettingsBasicBinding viewEditSettingsBasic, @NonNull ViewEditSettingsContactDetailsBinding viewEditSettingsContactDetails, @NonNull ViewEditSettingsSocialAccountsBinding viewEditSettingsSocialAccounts) {
    this.rootView = rootView;
    this.container = container;
    this.logout = logout;
    this.terms = terms;
    this.toolbar = toolbar;
    this.viewEditSettingsAccount = viewEditSettingsAccount;
    this.viewEditSettingsBasic = viewEditSettingsBasic;
    this.viewEditSettingsContactDetails = viewEditSettingsContactDetails;
    this.viewEditSettingsSocialAccounts = viewEditSettingsSocialAccounts;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must place getRoot() into a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout's root and not the parent;
    // attaching happens by hand afterwards.
    View root = inflater.inflate(R.layout.activity_edit_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so breaking out leaves id naming the first view that
    // was absent.
    missingId: {
      // The root serves as container, so no lookup is needed and no id is set;
      // ViewBindings.findChildViewById only searches below the root and could never return it. A
      // root that is not a CoordinatorLayout throws ClassCastException here before any lookup.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.terms;
      EditSettingsTermsView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_edit_settings_account;
      // Each included section is found here only by the id of its own root view; its children are
      // resolved by that section's binding in the next step.
      View viewEditSettingsAccount = ViewBindings.findChildViewById(rootView, id);
      if (viewEditSettingsAccount == null) {
        break missingId;
      }
      // The section's binding is built right after its root is found, so it is created before the
      // remaining sections are checked.
      ViewEditSettingsAccountBinding binding_viewEditSettingsAccount = ViewEditSettingsAccountBinding.bind(viewEditSettingsAccount);

      id = R.id.view_edit_settings_basic;
      View viewEditSettingsBasic = ViewBindings.findChildViewById(rootView, id);
      if (viewEditSettingsBasic == null) {
        break missingId;
      }
      ViewEditSettingsBasicBinding binding_viewEditSettingsBasic = ViewEditSettingsBasicBinding.bind(viewEditSettingsBasic);

      id = R.id.view_edit_settings_contact_details;
      View viewEditSettingsContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewEditSettingsContactDetails == null) {
        break missingId;
      }
      ViewEditSettingsContactDetailsBinding binding_viewEditSettingsContactDetails = ViewEditSettingsContactDetailsBinding.bind(viewEditSettingsContactDetails);

      id = R.id.view_edit_settings_social_accounts;
      View viewEditSettingsSocialAccounts = ViewBindings.findChildViewById(rootView, id);
      if (viewEditSettingsSocialAccounts == null) {
        break missingId;
      }
      ViewEditSettingsSocialAccountsBinding binding_viewEditSettingsSocialAccounts = ViewEditSettingsSocialAccountsBinding.bind(viewEditSettingsSocialAccounts);

      return new ActivityEditSettingsBinding((CoordinatorLayout) rootView, container, logout, terms, toolbar, binding_viewEditSettingsAccount, binding_viewEditSettingsBasic, binding_viewEditSettingsContactDetails, binding_viewEditSettingsSocialAccounts);
    }
    // Converts the id left by the failed lookup into its resource name, such as
    // package:id/toolbar, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
