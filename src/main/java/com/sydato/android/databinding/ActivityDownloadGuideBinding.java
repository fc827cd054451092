/*
 * Binds the views of the activity_download_guide layout to typed final fields, so callers reach
 * them without their own id lookups. Either inflate overload inflates the layout and passes the
 * root to bind. bind looks up eleven child views by id in a fixed order and builds an instance
 * only if every one is found. The first lookup that returns null ends the search, and its id
 * becomes a resource name in a NullPointerException. getRoot returns the inflated root, which also
 * fills the public rootView field.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.guide_download.view.DownloadDetailsView;
import com.sydato.android.home.guide_download.view.ViewMoreView;
import com.sydato.ui.component.ComponentProgressIndeterminate;
import com.sydato.ui.component.Overlay;

public final class ActivityDownloadGuideBinding implements ViewBinding {
    /**
     * Backs getRoot. bind passes the one inflated FrameLayout both here and to the public rootView
     * field, so the two always refer to the same view.
     */
    @NonNull
    private final FrameLayout rootView_;

    @NonNull
    public final ImageView close;

    @NonNull
    public final DownloadDetailsView downloadDetails;

    @NonNull
    public final CardView downloadDetailsCard;

    @NonNull
    public final FrameLayout downloadDetailsContainer;

    @NonNull
    public final View gradient;

    @NonNull
    public final ConstraintLayout loading;

    @NonNull
    public final Overlay overlay;

    @NonNull
    public final ComponentProgressIndeterminate progress;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final LinearLayout solid;

    @NonNull
    public final ViewMoreView viewMore;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so each field is
     * non-null from the start.
     */
    private ActivityDownloadGuideBinding(@NonNull FrameLayout rootView_, @NonNull ImageView close,
            @NonNull DownloadDetailsView downloadDetails, @NonNull CardView downloadDetailsCard,
            @NonNull FrameLayout downloadDetailsContainer, @NonNull View gradient,
            @NonNull ConstraintLayout loading, @NonNull Overlay overlay,
            @NonNull ComponentProgressIndeterminate progress, @NonNull FrameLayout rootView,
            @NonNull NestedScrollView scrollView, @NonNull LinearLayout solid,
            @NonNull ViewMoreView viewMore) {
        this.rootView_ = rootView_;
        this.close = close;
        this.downloadDetails = downloadDetails;
        this.downloadDetailsCard = downloadDetailsCard;
        this.downloadDetailsContainer = downloadDetailsContainer;
        this.gradient = gradient;
        this.loading = loading;
        this.overlay = overlay;
        this.progress = progress;
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.solid = solid;
        this.viewMore = viewMore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static ActivityDownloadGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDownloadGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from that parent without adding it. The root is then added by hand, so bind always
        // gets the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.activity_download_guide, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDownloadGuideBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is then reported.
        int id;
        // Each step stores its id before the lookup, so after a break, id names the first missing
        // view in this order. For example, if close and downloadDetails are found but
        // downloadDetailsCard is not, id stays R.id.downloadDetailsCard and the later lookups
        // never run.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.downloadDetails;
            DownloadDetailsView downloadDetails = ViewBindings.findChildViewById(rootView, id);
            if (downloadDetails == null) {
                break missingId;
            }

            id = R.id.downloadDetailsCard;
            CardView downloadDetailsCard = ViewBindings.findChildViewById(rootView, id);
            if (downloadDetailsCard == null) {
                break missingId;
            }

            id = R.id.downloadDetailsContainer;
            FrameLayout downloadDetailsContainer = ViewBindings.findChildViewById(rootView, id);
            if (downloadDetailsContainer == null) {
                break missingId;
            }

            id = R.id.gradient;
            View gradient = ViewBindings.findChildViewById(rootView, id);
            if (gradient == null) {
                break missingId;
            }

            id = R.id.loading;
            ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.overlay;
            Overlay overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.progress;
            ComponentProgressIndeterminate progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The root is taken by cast, not by lookup, so it needs no null check. A root that is
            // not a FrameLayout fails here with ClassCastException, before scrollView is searched.
            FrameLayout rootView1 = (FrameLayout) rootView;

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.solid;
            LinearLayout solid = ViewBindings.findChildViewById(rootView, id);
            if (solid == null) {
                break missingId;
            }

            id = R.id.viewMore;
            ViewMoreView viewMore = ViewBindings.findChildViewById(rootView, id);
            if (viewMore == null) {
                break missingId;
            }

            // The first and tenth arguments are the same root: one becomes rootView_ for getRoot,
            // the other the public rootView field.
            return new ActivityDownloadGuideBinding((FrameLayout) rootView, close, downloadDetails,
                    downloadDetailsCard, downloadDetailsContainer, gradient, loading, overlay,
                    progress, rootView1, scrollView, solid, viewMore);
        }
        // This is reached only by a break, so id holds a lookup that returned null.
        // getResourceName gives its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
