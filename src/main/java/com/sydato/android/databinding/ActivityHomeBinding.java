/*
 * Binds the views of the activity_home layout to typed final fields. inflate builds the view tree
 * and hands its root to bind. bind uses the root itself as the activity container, then looks up
 * five children by id and returns an instance only when all are found. A null lookup ends the
 * search and raises a NullPointerException that names that id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.sydato.android.R;
import com.sydato.android.home.container.view.spacedrawer.HomeSpacesDrawerView;
import com.sydato.ui.component.ComponentBottomNavigationView;

public final class ActivityHomeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Holds the same FrameLayout as the private rootView, because bind fills both from the one
     * root view.
     */
    @NonNull
    public final FrameLayout activityContainer;

    @NonNull
    public final ComponentBottomNavigationView bottomNavigation;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final HomeSpacesDrawerView spacesDrawerView;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityHomeBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout activityContainer,
            @NonNull ComponentBottomNavigationView bottomNavigation,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull DrawerLayout drawerLayout,
            @NonNull HomeSpacesDrawerView spacesDrawerView, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.activityContainer = activityContainer;
        this.bottomNavigation = bottomNavigation;
        this.coordinatorLayout = coordinatorLayout;
        this.drawerLayout = drawerLayout;
        this.spacesDrawerView = spacesDrawerView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root's own layout_ attributes from the
        // XML are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done below, so bind receives
        // the layout root and not the parent.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is then reported.
        int id;
        missingId: {
            // The container comes from casting the root, with no lookup or null check. A root of
            // another type fails here with ClassCastException before any child is searched.
            FrameLayout activityContainer = (FrameLayout) rootView;

            id = R.id.bottomNavigation;
            ComponentBottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.drawerLayout;
            DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
            if (drawerLayout == null) {
                break missingId;
            }

            id = R.id.spacesDrawerView;
            HomeSpacesDrawerView spacesDrawerView = ViewBindings.findChildViewById(rootView, id);
            if (spacesDrawerView == null) {
                break missingId;
            }

            // The id constant is R.id.view_pager while the field is viewPager, so the layout must
            // keep the view_pager id for this lookup to succeed.
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActivityHomeBinding((FrameLayout) rootView, activityContainer,
                    bottomNavigation, coordinatorLayout, drawerLayout, spacesDrawerView, viewPager);
        }
        // id holds the first view missing in lookup order. For example, if bottomNavigation and
        // coordinatorLayout were found but the drawer was not, it is R.id.drawerLayout and the
        // message carries that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
