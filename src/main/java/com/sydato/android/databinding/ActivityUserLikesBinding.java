/*
 * Binds the activity_user_likes layout, whose root is a LinearLayout, to a toolbar, a recycler
 * view and a row header. inflate inflates the layout and passes the root to bind. bind looks up
 * the three children by id in that order and returns an instance only if all exist; otherwise it
 * throws a NullPointerException naming the missing id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentRowHeaderTextView;

public final class ActivityUserLikesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final RecyclerView userLikesRecyclerView;

    @NonNull
    public final ComponentRowHeaderTextView userLikesRowHeader;

    private ActivityUserLikesBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull RecyclerView userLikesRecyclerView,
            @NonNull ComponentRowHeaderTextView userLikesRowHeader) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.userLikesRecyclerView = userLikesRecyclerView;
        this.userLikesRowHeader = userLikesRowHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserLikesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserLikesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its layout params, but attachToRoot stays false so the
        // returned view is the layout root that bind expects.
        View root = inflater.inflate(R.layout.activity_user_likes, parent, false);
        // parent must not be null when attachToParent is true, as it is used directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserLikesBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is then reported.
        int id;
        // The block runs the lookups in order and jumps out with id set on the first null. If only
        // userLikesRowHeader is absent, id ends as R.id.userLikesRowHeader.
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.userLikesRecyclerView;
            RecyclerView userLikesRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (userLikesRecyclerView == null) {
                break missingId;
            }

            id = R.id.userLikesRowHeader;
            ComponentRowHeaderTextView userLikesRowHeader = ViewBindings.findChildViewById(rootView, id);
            if (userLikesRowHeader == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after every child was found. Another
            // root type throws ClassCastException.
            return new ActivityUserLikesBinding((LinearLayout) rootView, toolbar,
                    userLikesRecyclerView, userLikesRowHeader);
        }
        // Converts the failing id to its full resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
