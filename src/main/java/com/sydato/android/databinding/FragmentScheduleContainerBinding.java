/*
 * Binds the views of the schedule container fragment layout to typed fields. The inflate methods
 * build the layout and pass its root to bind. bind resolves seven required children in a fixed
 * order: two keylines, the bottom navigation, the picker, the search bar and its container, and
 * the pager. It creates the binding only when all are present; otherwise it throws with the
 * resource name of the first missing ID.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sydato.android.R;
import com.sydato.android.schedule.picker.ui.SchedulePickerView;
import com.sydato.ui.component.ComponentBottomNavigationView;
import com.sydato.ui.component.Keyline;

/**
 * keyline and scheduleKeyline share a type but come from different IDs, R.id.keyline and
 * R.id.schedule_keyline, so they are separate views.
 */
public final class FragmentScheduleContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Keyline keyline;

  @NonNull
  public final ComponentBottomNavigationView scheduleBottomNav;

  @NonNull
  public final Keyline scheduleKeyline;

  @NonNull
  public final SchedulePickerView schedulePicker;

  @NonNull
  public final AppCompatEditText searchBar;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind is the only path that creates a binding, after every view has been found.
   */
  private FragmentScheduleContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull Keyline keyline,
      @NonNull ComponentBottomNavigationView scheduleBottomNav,
      @NonNull Keyline scheduleKeyline, @NonNull SchedulePickerView schedulePicker,
      @NonNull AppCompatEditText searchBar, @NonNull RelativeLayout searchContainer,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.keyline = keyline;
    this.scheduleBottomNav = scheduleBottomNav;
    this.scheduleKeyline = scheduleKeyline;
    this.schedulePicker = schedulePicker;
    this.searchBar = searchBar;
    this.searchContainer = searchContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false, so the inflated root is detached and has no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_schedule_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleContainerBinding bind(@NonNull View rootView) {
    // Each missing view breaks out so the ID of the first missing one is reported.
    int id;
    // Lookups search only below rootView, and id is set before each one, so a failed lookup leaves
    // its own ID in id when the block is left.
    missingId: {
      id = R.id.keyline;
      Keyline keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      id = R.id.scheduleBottomNav;
      ComponentBottomNavigationView scheduleBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBottomNav == null) {
        break missingId;
      }

      // The field name is camel case but the resource ID is snake case, so renaming the ID in the
      // layout means changing this reference, not the field.
      id = R.id.schedule_keyline;
      Keyline scheduleKeyline = ViewBindings.findChildViewById(rootView, id);
      if (scheduleKeyline == null) {
        break missingId;
      }

      id = R.id.schedule_picker;
      SchedulePickerView schedulePicker = ViewBindings.findChildViewById(rootView, id);
      if (schedulePicker == null) {
        break missingId;
      }

      id = R.id.searchBar;
      AppCompatEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // Like schedule_keyline, the pager's ID is snake case while the field is viewPager.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentScheduleContainerBinding((RelativeLayout) rootView, keyline,
          scheduleBottomNav, scheduleKeyline, schedulePicker, searchBar, searchContainer, viewPager);
    }
    // If, for example, the search bar is absent, the five earlier lookups succeed and this reports
    // R.id.searchBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
