/*
 * Binds the views of the profile messages fragment layout to typed fields. Either inflate method
 * builds the layout and passes its root to bind. bind resolves four children in a fixed order: the
 * empty-state view, its container, the loading overlay and the conversation list. It constructs
 * the binding only when all four are found, and otherwise throws with the resource name of the
 * first one missing.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.SpaceAwareEmptyState;

/**
 * Holds typed references to four child views and the FrameLayout root; all are final and assigned
 * once by the private constructor.
 */
public final class FragmentProfileMessagesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpaceAwareEmptyState chatEmptyState;

  @NonNull
  public final FrameLayout conversationEmptyStateContainer;

  @NonNull
  public final ComponentProgressIndeterminateOverlay conversationLoadingOverlay;

  @NonNull
  public final RecyclerView conversationRecyclerView;

  private FragmentProfileMessagesBinding(@NonNull FrameLayout rootView,
      @NonNull SpaceAwareEmptyState chatEmptyState,
      @NonNull FrameLayout conversationEmptyStateContainer,
      @NonNull ComponentProgressIndeterminateOverlay conversationLoadingOverlay,
      @NonNull RecyclerView conversationRecyclerView) {
    this.rootView = rootView;
    this.chatEmptyState = chatEmptyState;
    this.conversationEmptyStateContainer = conversationEmptyStateContainer;
    this.conversationLoadingOverlay = conversationLoadingOverlay;
    this.conversationRecyclerView = conversationRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root receives no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for it; attachment is left to
    // the addView call below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileMessagesBinding bind(@NonNull View rootView) {
    // Each missing view breaks out so the ID of the first missing one is reported.
    int id;
    missingId: {
      // chatEmptyState and conversationEmptyStateContainer are looked up separately by ID, each
      // among the descendants of the root, so neither lookup depends on the other having
      // succeeded.
      id = R.id.chatEmptyState;
      SpaceAwareEmptyState chatEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (chatEmptyState == null) {
        break missingId;
      }

      id = R.id.conversationEmptyStateContainer;
      FrameLayout conversationEmptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationEmptyStateContainer == null) {
        break missingId;
      }

      id = R.id.conversationLoadingOverlay;
      ComponentProgressIndeterminateOverlay conversationLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (conversationLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.conversationRecyclerView;
      RecyclerView conversationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (conversationRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentProfileMessagesBinding((FrameLayout) rootView, chatEmptyState,
          conversationEmptyStateContainer, conversationLoadingOverlay, conversationRecyclerView);
    }
    // Reached only through a break; id then holds the last ID tried. If the overlay is absent, for
    // example, the message names R.id.conversationLoadingOverlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
