/*
 * Wraps the my_guides_header layout, a FrameLayout root holding a MyGuidesHeaderView, in a
 * ViewBinding that exposes the header as a field. The inflate overloads inflate the layout and
 * pass the root to bind, which locates the header beneath the root or throws naming its id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.myguides.view.MyGuidesHeaderView;

public final class MyGuidesHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyGuidesHeaderView header;

  private MyGuidesHeaderBinding(@NonNull FrameLayout rootView, @NonNull MyGuidesHeaderView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGuidesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGuidesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets layout params resolve without attaching; a true attachToParent with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.my_guides_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGuidesHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A missing header breaks out of this block, skipping the return, so the throw below runs only
    // in that case.
    missingId: {
      id = R.id.header;
      MyGuidesHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout.
      return new MyGuidesHeaderBinding((FrameLayout) rootView, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
