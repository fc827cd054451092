/*
 * Holds typed references to the views of the activity_category_list layout: the root under a
 * second name, a list, a swipe-refresh wrapper and a toolbar. inflate inflates detached and passes
 * the root to bind. bind finds the three child views in order and throws NullPointerException
 * naming the first one absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class ActivityCategoryListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, exposed as a public field.
     */
    @NonNull
    public final ConstraintLayout categoryListRootView;

    @NonNull
    public final GuidebookRecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final Toolbar toolbar;

    private ActivityCategoryListBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout categoryListRootView,
        @NonNull GuidebookRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
        @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.categoryListRootView = categoryListRootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation keeps the returned view as the layout root, which bind needs; it is
        // attached to the parent only when asked.
        View root = inflater.inflate(R.layout.activity_category_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCategoryListBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            // Taken from the root instead of looked up, so it cannot be missing. The root must be
            // a ConstraintLayout.
            ConstraintLayout categoryListRootView = (ConstraintLayout) rootView;

            // The three lookups run in field order; the first null ends the block with id naming
            // that view.
            id = R.id.recycler_view;
            GuidebookRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded.
            return new ActivityCategoryListBinding((ConstraintLayout) rootView,
                categoryListRootView, recyclerView, swipeRefreshLayout, toolbar);
        }
        // id holds the resource id whose lookup failed, turned into a readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
