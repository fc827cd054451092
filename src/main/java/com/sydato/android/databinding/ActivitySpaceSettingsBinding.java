/*
 * Binds the four child views of the activity_space_settings layout to typed fields. inflate passes
 * the inflated root to bind, which finds each child by id in order and builds the instance only if
 * none is missing. Otherwise bind throws a NullPointerException that names the first missing id.
 * The root must be a FrameLayout, because bind casts it for getRoot.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.view.SpaceIconView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ActivitySpaceSettingsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ComponentProgressIndeterminateOverlay progress;

    @NonNull
    public final ComponentButton removeSpaceButton;

    @NonNull
    public final SpaceIconView spaceIcon;

    @NonNull
    public final TextView spaceName;

    /**
     * Private, and called only from bind once all four views are found, so no field here is ever
     * null.
     */
    private ActivitySpaceSettingsBinding(@NonNull FrameLayout rootView,
            @NonNull ComponentProgressIndeterminateOverlay progress,
            @NonNull ComponentButton removeSpaceButton, @NonNull SpaceIconView spaceIcon,
            @NonNull TextView spaceName) {
        this.rootView = rootView;
        this.progress = progress;
        this.removeSpaceButton = removeSpaceButton;
        this.spaceIcon = spaceIcon;
        this.spaceName = spaceName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySpaceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpaceSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater returns the layout root itself, using parent only
        // for layout params. Attaching happens by hand just after.
        View root = inflater.inflate(R.layout.activity_space_settings, parent, false);
        // A true flag with a null parent fails at addView, so callers pass a parent whenever they
        // ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySpaceSettingsBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is then reported.
        int id;
        // id is set before each lookup so a break reports the right view. If progress and
        // removeSpaceButton exist but spaceIcon does not, the message names R.id.spaceIcon and
        // spaceName is never searched.
        missingId: {
            id = R.id.progress;
            ComponentProgressIndeterminateOverlay progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.removeSpaceButton;
            ComponentButton removeSpaceButton = ViewBindings.findChildViewById(rootView, id);
            if (removeSpaceButton == null) {
                break missingId;
            }

            id = R.id.spaceIcon;
            SpaceIconView spaceIcon = ViewBindings.findChildViewById(rootView, id);
            if (spaceIcon == null) {
                break missingId;
            }

            id = R.id.spaceName;
            TextView spaceName = ViewBindings.findChildViewById(rootView, id);
            if (spaceName == null) {
                break missingId;
            }

            // The cast runs only after all four lookups pass, so a root of another type fails with
            // ClassCastException here rather than earlier.
            return new ActivitySpaceSettingsBinding((FrameLayout) rootView, progress,
                    removeSpaceButton, spaceIcon, spaceName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
