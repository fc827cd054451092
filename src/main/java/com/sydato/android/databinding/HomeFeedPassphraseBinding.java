/*
 * Wraps the home_feed_passphrase layout in a ViewBinding whose only exposed child is the
 * passphraseEmptyState view. The inflate overloads inflate the layout and call bind; bind finds
 * the child beneath the root, casts the root to LinearLayout and returns the binding, or throws if
 * the child is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class HomeFeedPassphraseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SpaceAwareEmptyState passphraseEmptyState;

  private HomeFeedPassphraseBinding(@NonNull LinearLayout rootView,
      @NonNull SpaceAwareEmptyState passphraseEmptyState) {
    this.rootView = rootView;
    this.passphraseEmptyState = passphraseEmptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedPassphraseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedPassphraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so the inflater never attaches; the attachToParent branch
    // does it instead, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_feed_passphrase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedPassphraseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that, after a break, it still names the view that could not
    // be found for the error message.
    missingId: {
      id = R.id.passphraseEmptyState;
      SpaceAwareEmptyState passphraseEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (passphraseEmptyState == null) {
        break missingId;
      }

      // Reaching this line means the lookup succeeded; the cast fails if the layout's root is not
      // a LinearLayout.
      return new HomeFeedPassphraseBinding((LinearLayout) rootView, passphraseEmptyState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
