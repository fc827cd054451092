/*
 * Binds the single AboutFooterView of the home_feed_footer layout under a LinearLayout root.
 * inflate creates the layout and passes its root to bind, which returns a binding when the about
 * view is found and otherwise throws a NullPointerException naming its id.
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
import com.sydato.android.app.activity.discovery.AboutFooterView;

public final class HomeFeedFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AboutFooterView about;

  private HomeFeedFooterBinding(@NonNull LinearLayout rootView, @NonNull AboutFooterView about) {
    this.rootView = rootView;
    this.about = about;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below when requested, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.home_feed_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedFooterBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block; the missing case is handled inline, using
    // the same resource-name message as the other bindings.
    int id = R.id.about;
    AboutFooterView about = ViewBindings.findChildViewById(rootView, id);
    if (about == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after the lookup, so a root that is not a LinearLayout fails here with a
    // ClassCastException.
    return new HomeFeedFooterBinding((LinearLayout) rootView, about);
  }
}
