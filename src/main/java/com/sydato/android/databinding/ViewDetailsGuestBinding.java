/*
 * Binds the guest section layout: a FrameLayout root holding a guest container, a progress bar, a
 * RecyclerView, and a view-all-guests link with its container. inflate builds the view tree and
 * hands it to bind. bind resolves the five children in declaration order and either returns a
 * binding holding them or throws, naming the first id it could not find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewDetailsGuestBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the root it receives to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout guestContainer;

  @NonNull
  public final ProgressBar guestProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView viewAllGuests;

  @NonNull
  public final LinearLayout viewAllGuestsContainer;

  private ViewDetailsGuestBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout guestContainer, @NonNull ProgressBar guestProgressBar,
      @NonNull RecyclerView recyclerView, @NonNull TextView viewAllGuests,
      @NonNull LinearLayout viewAllGuestsContainer) {
    this.rootView = rootView;
    this.guestContainer = guestContainer;
    this.guestProgressBar = guestProgressBar;
    this.recyclerView = recyclerView;
    this.viewAllGuests = viewAllGuests;
    this.viewAllGuestsContainer = viewAllGuestsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; parent only supplies layout params, and
    // the addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_details_guest, parent, false);
    if (attachToParent) {
      ((ViewGroup)parent).addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsGuestBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block, so any failed lookup can skip past the return straight to the error path.
    missingId: {
      // The first two ids use underscores and the rest camel case; each must match the layout
      // exactly.
      id = R.id.guest_container;
      LinearLayout guestContainer = ViewBindings.findChildViewById(rootView, id);
      if (guestContainer == null) {
        break missingId;
      }

      id = R.id.guest_progress_bar;
      ProgressBar guestProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (guestProgressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewAllGuests;
      TextView viewAllGuests = ViewBindings.findChildViewById(rootView, id);
      if (viewAllGuests == null) {
        break missingId;
      }

      id = R.id.viewAllGuestsContainer;
      LinearLayout viewAllGuestsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewAllGuestsContainer == null) {
        break missingId;
      }

      // Runs only if all five children were found; a root that is not a FrameLayout fails at this
      // cast rather than in the lookups.
      return new ViewDetailsGuestBinding((FrameLayout) rootView, guestContainer, guestProgressBar,
          recyclerView, viewAllGuests, viewAllGuestsContainer);
    }
    // id names the first absent child. For instance, a missing recyclerView means the two earlier
    // checks passed and the message carries recyclerView's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
