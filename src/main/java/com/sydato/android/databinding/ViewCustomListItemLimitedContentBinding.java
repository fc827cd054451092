/*
 * Exposes a single ComponentEmptyState view, limitedContent, inside a FrameLayout root. inflate
 * creates the layout detached, optionally adds it to the given parent, and bind finds the
 * component by id, so the caller receives both the root and the component from one call.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.sydato.ui.component.ComponentEmptyState;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

/**
 * Binding for the limited-content message of a gated custom list.
 */
public final class ViewCustomListItemLimitedContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComponentEmptyState limitedContent;

  private ViewCustomListItemLimitedContentBinding(@NonNull FrameLayout rootView, @NonNull ComponentEmptyState limitedContent) {
    this.rootView = rootView;
    this.limitedContent = limitedContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomListItemLimitedContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters do not come from a container, and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomListItemLimitedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_custom_list_item_limited_content, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomListItemLimitedContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.limitedContent;
      // The result is assigned straight to ComponentEmptyState, so the id must belong to a view of
      // that type or the assignment throws ClassCastException.
      ComponentEmptyState limitedContent = ViewBindings.findChildViewById(rootView, id);
      if (limitedContent == null) {
        break missingId;
      }

      return new ViewCustomListItemLimitedContentBinding((FrameLayout) rootView, limitedContent);
    }
    // Reached only when limitedContent is absent, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
