/*
 * Holds typed references to eleven public views of the activity_category_detail layout. inflate
 * always inflates detached and passes the root to bind. bind looks up each required view below the
 * root in a fixed order, then returns a binding holding all of them or throws NullPointerException
 * naming the first id it could not find. One field, container, is the root itself rather than a
 * looked-up child.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class ActivityCategoryDetailBinding implements ViewBinding {
    /**
     * rootView and container are the same CoordinatorLayout. container is a public field, while
     * rootView is reached through getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView categoriesRecyclerView;

    @NonNull
    public final CoordinatorLayout container;

    @NonNull
    public final TextView guidesCardHeader;

    /**
     * Declared as GuidebookRecyclerView, so a view with this id of another class would fail the
     * cast in bind with ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final GuidebookRecyclerView guidesRecyclerView;

    /**
     * The search field and its TextInputLayout wrapper are bound separately; both must exist under
     * their own ids.
     */
    @NonNull
    public final TextInputEditText searchEditText;

    @NonNull
    public final TextInputLayout searchEditTextContainer;

    @NonNull
    public final TextView searchResultsEmptyText;

    @NonNull
    public final CardView subcategoriesCard;

    @NonNull
    public final TextView subcategoriesCardHeader;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final Toolbar toolbar;

    private ActivityCategoryDetailBinding(@NonNull CoordinatorLayout rootView,
        @NonNull RecyclerView categoriesRecyclerView, @NonNull CoordinatorLayout container,
        @NonNull TextView guidesCardHeader, @NonNull GuidebookRecyclerView guidesRecyclerView,
        @NonNull TextInputEditText searchEditText,
        @NonNull TextInputLayout searchEditTextContainer,
        @NonNull TextView searchResultsEmptyText, @NonNull CardView subcategoriesCard,
        @NonNull TextView subcategoriesCardHeader, @NonNull SwipeRefreshLayout swipeRefreshLayout,
        @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.categoriesRecyclerView = categoriesRecyclerView;
        this.container = container;
        this.guidesCardHeader = guidesCardHeader;
        this.guidesRecyclerView = guidesRecyclerView;
        this.searchEditText = searchEditText;
        this.searchEditTextContainer = searchEditTextContainer;
        this.searchResultsEmptyText = searchResultsEmptyText;
        this.subcategoriesCard = subcategoriesCard;
        this.subcategoriesCardHeader = subcategoriesCardHeader;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCategoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // This variant never attaches to a parent, so there is no parent to pass.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCategoryDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached returns the layout root itself. It is attached afterwards only when
        // attachToParent is true, so bind always receives the layout root, never the parent.
        View root = inflater.inflate(R.layout.activity_category_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCategoryDetailBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block so its resource name can be reported.
        int id;
        missingId: {
            // Lookups run in field order and stop at the first absence. If both guidesCardHeader
            // and toolbar were missing, the message would name only guidesCardHeader.
            id = R.id.categoriesRecyclerView;
            RecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (categoriesRecyclerView == null) {
                break missingId;
            }

            // Taken from the root instead of looked up, so it can never be missing. The cast
            // requires the layout's top element to be a CoordinatorLayout.
            CoordinatorLayout container = (CoordinatorLayout) rootView;

            id = R.id.guidesCardHeader;
            TextView guidesCardHeader = ViewBindings.findChildViewById(rootView, id);
            if (guidesCardHeader == null) {
                break missingId;
            }

            id = R.id.guidesRecyclerView;
            GuidebookRecyclerView guidesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (guidesRecyclerView == null) {
                break missingId;
            }

            id = R.id.search_edit_text;
            TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.search_edit_text_container;
            TextInputLayout searchEditTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (searchEditTextContainer == null) {
                break missingId;
            }

            id = R.id.search_results_empty_text;
            TextView searchResultsEmptyText = ViewBindings.findChildViewById(rootView, id);
            if (searchResultsEmptyText == null) {
                break missingId;
            }

            id = R.id.subcategoriesCard;
            CardView subcategoriesCard = ViewBindings.findChildViewById(rootView, id);
            if (subcategoriesCard == null) {
                break missingId;
            }

            id = R.id.subcategoriesCardHeader;
            TextView subcategoriesCardHeader = ViewBindings.findChildViewById(rootView, id);
            if (subcategoriesCardHeader == null) {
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

            // Reached only when all ten looked-up views were found, so every @NonNull field is
            // set.
            return new ActivityCategoryDetailBinding((CoordinatorLayout) rootView,
                categoriesRecyclerView, container, guidesCardHeader, guidesRecyclerView,
                searchEditText, searchEditTextContainer, searchResultsEmptyText, subcategoriesCard,
                subcategoriesCardHeader, swipeRefreshLayout, toolbar);
        }
        // id holds the last id tried, which is the missing one. getResourceName turns it into a
        // package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
