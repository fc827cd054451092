/*
 * Forwards user clicks from PublicProfileLauncher to PostDetailsActivity's static onUserClicked,
 * passing the activity captured at construction along with the clicked user's id and User.
 */
package com.sydato.android.feature.interact.postdetails;

import com.sydato.android.feature.publicprofile.PublicProfileLauncher;
import com.sydato.models.User;

public final class PostDetailsUserClickedCallback implements PublicProfileLauncher.OnUserClickedCallback {

    public final PostDetailsActivity activity;

    public PostDetailsUserClickedCallback(PostDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserClicked(long userId, User user) {
        PostDetailsActivity.onUserClicked(activity, userId, user);
    }
}
