/*
 * Binds the views of the schedule list fragment layout to typed fields. The inflate methods
 * inflate the layout and hand its root to bind. bind looks up four required children in a fixed
 * order and takes the fifth view, root, from the layout root itself. It throws with the name of
 * the first missing ID if a lookup fails.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

/**
 * The root field and rootView end up referring to the same RelativeLayout object.
 */
public final class FragmentScheduleListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView emptyScroll;

  @NonNull
  public final SpaceAwareEmptyState emptyState;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RelativeLayout root;

  private FragmentScheduleListBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView emptyScroll, @NonNull SpaceAwareEmptyState emptyState,
      @NonNull ProgressBar progress, @NonNull RecyclerView recycler,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.emptyScroll = emptyScroll;
    this.emptyState = emptyState;
    this.progress = progress;
    this.recycler = recycler;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params without attaching;
    // addView below attaches only when asked.
    View root = inflater.inflate(R.layout.fragment_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleListBinding bind(@NonNull View rootView) {
    // Each missing view breaks out so the ID of the first missing one is reported.
    int id;
    missingId: {
      // emptyScroll and emptyState are looked up separately among all descendants of the root, so
      // neither lookup relies on where the other sits in the tree.
      id = R.id.emptyScroll;
      NestedScrollView emptyScroll = ViewBindings.findChildViewById(rootView, id);
      if (emptyScroll == null) {
        break missingId;
      }

      id = R.id.emptyState;
      SpaceAwareEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The layout root is itself the view bound as root, so it is cast rather than looked up;
      // findChildViewById searches only below rootView and would miss it.
      RelativeLayout root = (RelativeLayout) rootView;

      return new FragmentScheduleListBinding((RelativeLayout) rootView, emptyScroll, emptyState,
          progress, recycler, root);
    }
    // Reached only through a break; id holds the ID of the first lookup that returned null, such
    // as R.id.progress when only the progress bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
