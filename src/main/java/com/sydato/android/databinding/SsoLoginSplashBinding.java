/*
 * Gives typed access to the sso_login_splash layout, whose root is an SSOLoginSplashView
 * containing a header, a message area, a progress bar, a login button, a close button and a logout
 * callout. The inflate overloads build the tree and delegate to bind. bind walks eight child ids
 * in a set order and stops at the first absent one to throw a NullPointerException carrying its
 * resource name. When all are present, the root itself fills ssoSplash as well as the private
 * rootView. Callers then read the public final fields, which never change after construction.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.sydato.android.R;
import com.sydato.android.feature.sso_login_splash.SSOLoginSplashHeader;
import com.sydato.android.feature.sso_login_splash.SSOLoginSplashView;
import com.sydato.ui.component.Callout;

public final class SsoLoginSplashBinding implements ViewBinding {
  @NonNull
  private final SSOLoginSplashView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SSOLoginSplashHeader header;

  @NonNull
  public final Callout logoutCallout;

  @NonNull
  public final TextView mainMessage;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton ssoLoginButton;

  /**
   * Refers to the same SSOLoginSplashView instance as rootView, offered as a named field alongside
   * getRoot().
   */
  @NonNull
  public final SSOLoginSplashView ssoSplash;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private SsoLoginSplashBinding(@NonNull SSOLoginSplashView rootView,
      @NonNull ImageView closeButton, @NonNull RelativeLayout container,
      @NonNull SSOLoginSplashHeader header, @NonNull Callout logoutCallout,
      @NonNull TextView mainMessage, @NonNull LinearLayout messageContainer,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton ssoLoginButton,
      @NonNull SSOLoginSplashView ssoSplash) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.header = header;
    this.logoutCallout = logoutCallout;
    this.mainMessage = mainMessage;
    this.messageContainer = messageContainer;
    this.progressBar = progressBar;
    this.ssoLoginButton = ssoLoginButton;
    this.ssoSplash = ssoSplash;
  }

  @Override
  @NonNull
  public SSOLoginSplashView getRoot() {
    return rootView;
  }

  @NonNull
  public static SsoLoginSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsoLoginSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the parent shape the root's
    // LayoutParams without adding the view twice; the explicit addView below is the only attach. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.sso_login_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsoLoginSplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup reports its resource name.
    int id;
    // The order of lookups fixes which id is reported when several are missing. For example, with
    // both header and progressBar absent the message names header, since the block exits before
    // progressBar is tried.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      SSOLoginSplashHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logoutCallout;
      Callout logoutCallout = ViewBindings.findChildViewById(rootView, id);
      if (logoutCallout == null) {
        break missingId;
      }

      id = R.id.mainMessage;
      TextView mainMessage = ViewBindings.findChildViewById(rootView, id);
      if (mainMessage == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ssoLoginButton;
      // The view under this id must be a MaterialButton from the Material Components library; a
      // view of another class fails the assignment's cast with ClassCastException instead of the
      // missing-view error.
      MaterialButton ssoLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginButton == null) {
        break missingId;
      }

      // The root's own id is not among its children, so the root is taken by casting; a root of
      // another class fails here.
      SSOLoginSplashView ssoSplash = (SSOLoginSplashView) rootView;

      return new SsoLoginSplashBinding((SSOLoginSplashView) rootView, closeButton, container,
          header, logoutCallout, mainMessage, messageContainer, progressBar, ssoLoginButton,
          ssoSplash);
    }
    // getResourceName turns the id into "package:id/entry", so a missing closeButton gives a
    // message ending in ":id/closeButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
