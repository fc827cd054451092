/*
 * Binds the comments_cell layout, rooted in a RelativeLayout, to typed fields for the avatar, its
 * container, the content and top-row layouts, the timestamp, the text container and the name and
 * comment text. inflate inflates the layout and passes its root to bind. bind looks up the eight
 * children by id in a fixed order and builds the binding only when every one is present. The first
 * missing child stops the search and is reported in a NullPointerException by resource name.
 * getRoot hands back the RelativeLayout root.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;
import com.sydato.android.R;
import com.sydato.ui.component.DateTimeTextView;

public final class CommentsCellBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView commentAvatar;

    @NonNull
    public final ShadowLayout commentAvatarContainer;

    @NonNull
    public final RelativeLayout commentContent;

    @NonNull
    public final DateTimeTextView commentTimeStamp;

    @NonNull
    public final RelativeLayout commentTopRow;

    @NonNull
    public final LinearLayout textContainer;

    @NonNull
    public final TextView userComment;

    @NonNull
    public final TextView userName;

    /**
     * Only bind invokes this, after all eight lookups succeed, so every field is set to a found
     * view.
     */
    private CommentsCellBinding(@NonNull RelativeLayout rootView, @NonNull ImageView commentAvatar,
            @NonNull ShadowLayout commentAvatarContainer, @NonNull RelativeLayout commentContent,
            @NonNull DateTimeTextView commentTimeStamp, @NonNull RelativeLayout commentTopRow,
            @NonNull LinearLayout textContainer, @NonNull TextView userComment,
            @NonNull TextView userName) {
        this.rootView = rootView;
        this.commentAvatar = commentAvatar;
        this.commentAvatarContainer = commentAvatarContainer;
        this.commentContent = commentContent;
        this.commentTimeStamp = commentTimeStamp;
        this.commentTopRow = commentTopRow;
        this.textContainer = textContainer;
        this.userComment = userComment;
        this.userName = userName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentsCellBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the root's layout_ attributes from the
        // XML are not applied as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentsCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false makes the inflater return the cell root, with
        // layout params taken from parent. Attaching is left to the check below.
        View root = inflater.inflate(R.layout.comments_cell, parent, false);
        // When attachToParent is true, parent has to be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentsCellBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is then reported.
        int id;
        // Lookups run in field order and each stores its id first, so a null jumps out with that
        // id. For example, if the first four views are found but commentTopRow is not, id is
        // R.id.commentTopRow and textContainer, userComment and userName are never looked up.
        missingId: {
            id = R.id.commentAvatar;
            ImageView commentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (commentAvatar == null) {
                break missingId;
            }

            id = R.id.commentAvatarContainer;
            ShadowLayout commentAvatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (commentAvatarContainer == null) {
                break missingId;
            }

            id = R.id.commentContent;
            RelativeLayout commentContent = ViewBindings.findChildViewById(rootView, id);
            if (commentContent == null) {
                break missingId;
            }

            id = R.id.commentTimeStamp;
            DateTimeTextView commentTimeStamp = ViewBindings.findChildViewById(rootView, id);
            if (commentTimeStamp == null) {
                break missingId;
            }

            id = R.id.commentTopRow;
            RelativeLayout commentTopRow = ViewBindings.findChildViewById(rootView, id);
            if (commentTopRow == null) {
                break missingId;
            }

            id = R.id.textContainer;
            LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
            if (textContainer == null) {
                break missingId;
            }

            id = R.id.userComment;
            TextView userComment = ViewBindings.findChildViewById(rootView, id);
            if (userComment == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all lookups pass. A root of another
            // type throws ClassCastException here.
            return new CommentsCellBinding((RelativeLayout) rootView, commentAvatar,
                    commentAvatarContainer, commentContent, commentTimeStamp, commentTopRow,
                    textContainer, userComment, userName);
        }
        // Only a break reaches this line, so id names a view that was not found. getResourceName
        // turns it into the package:type/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
