/*
 * Binds the leaderboard screen: inflate creates the layout with a FrameLayout root, optionally
 * adds it to a parent, and passes the root to bind. bind finds nine required children, among them
 * three buttons, a loading overlay, an empty state and a recycler view, and stops at the first one
 * absent with a NullPointerException naming its ID. The binding keeps only final references, so it
 * reflects the views that existed when bind ran.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.Keyline;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class FragmentLeaderboardBinding implements ViewBinding {
  /**
   * Typed as FrameLayout so getRoot returns the concrete root type; bind casts to it only after
   * every child lookup succeeds.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyState;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final AppCompatButton howToButton;

  @NonNull
  public final Keyline keyline;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlay;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatButton myPointsButton;

  @NonNull
  public final TextView pauseBanner;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentLeaderboardBinding(@NonNull FrameLayout rootView,
      @NonNull SpaceAwareEmptyState emptyState, @NonNull LinearLayout header,
      @NonNull AppCompatButton howToButton, @NonNull Keyline keyline,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlay,
      @NonNull AppCompatButton loginButton, @NonNull AppCompatButton myPointsButton,
      @NonNull TextView pauseBanner, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.header = header;
    this.howToButton = howToButton;
    this.keyline = keyline;
    this.loadingOverlay = loadingOverlay;
    this.loginButton = loginButton;
    this.myPointsButton = myPointsButton;
    this.pauseBanner = pauseBanner;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attach, leaving the caller to add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new FrameLayout root, not parent, because attachToRoot is false;
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    // addView on parent requires parent to be non-null whenever this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the value set just before the failed lookup; if keyline is missing, the
    // first four lookups have succeeded, id is R.id.keyline, and the remaining five are skipped.
    missingId: {
      id = R.id.emptyState;
      SpaceAwareEmptyState emptyState = (SpaceAwareEmptyState) ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.howToButton;
      AppCompatButton howToButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (howToButton == null) {
        break missingId;
      }

      id = R.id.keyline;
      Keyline keyline = (Keyline) ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      // The overlay is found like any other child by ID; bind needs it present in the layout even
      // if it is normally hidden.
      ComponentProgressIndeterminateOverlay loadingOverlay =
          (ComponentProgressIndeterminateOverlay) ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.loginButton;
      AppCompatButton loginButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.myPointsButton;
      AppCompatButton myPointsButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (myPointsButton == null) {
        break missingId;
      }

      id = R.id.pauseBanner;
      TextView pauseBanner = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pauseBanner == null) {
        break missingId;
      }

      // The search is scoped to this rootView, so the same recyclerView ID in other layouts does
      // not interfere.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All nine views are known non-null here, matching the @NonNull fields.
      return new FragmentLeaderboardBinding((FrameLayout) rootView, emptyState, header, howToButton,
          keyline, loadingOverlay, loginButton, myPointsButton, pauseBanner, recyclerView);
    }
    // Runs only after a break; getResourceName expands the int id to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
