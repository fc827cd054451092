/*
 * Creates and binds the auth landing screen: inflate builds the layout detached from any parent,
 * optionally adds it, then hands the root to bind. bind looks up nine required children in a fixed
 * order, throws on the first one missing, and only then casts the root to NestedScrollView, so the
 * layout's top element must be that type. The resulting object holds final references only and
 * does no work after construction.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.sydato.android.R;
import com.sydato.android.registration.AuthLandingHeader;

public final class FragmentAuthLandingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FragmentContainerView authNavHostFragment;

  @NonNull
  public final ImageView close;

  @NonNull
  public final AuthLandingHeader header;

  /**
   * Held as a plain View; bind does no cast for it, so any view type carrying this ID is accepted.
   */
  @NonNull
  public final View ssoDivider;

  @NonNull
  public final MaterialButton ssoLoginButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TabLayout tabGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentAuthLandingBinding(@NonNull NestedScrollView rootView,
      @NonNull FragmentContainerView authNavHostFragment, @NonNull ImageView close,
      @NonNull AuthLandingHeader header, @NonNull View ssoDivider,
      @NonNull MaterialButton ssoLoginButton, @NonNull TextView subtitle,
      @NonNull TabLayout tabGroup, @NonNull TextView title, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.authNavHostFragment = authNavHostFragment;
    this.close = close;
    this.header = header;
    this.ssoDivider = ssoDivider;
    this.ssoLoginButton = ssoLoginButton;
    this.subtitle = subtitle;
    this.tabGroup = tabGroup;
    this.title = title;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Standalone inflation: with no parent, nothing is attached and the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and the inflater
    // returns the new root itself rather than parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_auth_landing, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthLandingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks to the throw; id is reassigned before every lookup, so it always
    // names the failing view, e.g. a layout lacking sso_login_button reports that name after the
    // first four lookups succeed.
    missingId: {
      id = R.id.auth_nav_host_fragment;
      FragmentContainerView authNavHostFragment = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (authNavHostFragment == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.header;
      AuthLandingHeader header = (AuthLandingHeader) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.sso_divider;
      View ssoDivider = ViewBindings.findChildViewById(rootView, id);
      if (ssoDivider == null) {
        break missingId;
      }

      id = R.id.sso_login_button;
      MaterialButton ssoLoginButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tab_group;
      TabLayout tabGroup = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only after all children were found, so a root of the wrong type fails
      // with ClassCastException rather than the missing-view error.
      return new FragmentAuthLandingBinding((NestedScrollView) rootView, authNavHostFragment, close,
          header, ssoDivider, ssoLoginButton, subtitle, tabGroup, title, viewPager);
    }
    // Only a break reaches this point; the full resource name of the last assigned id goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
