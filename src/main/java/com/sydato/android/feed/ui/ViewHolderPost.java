/*
 * Binds a Post into the feed_card_post layout. The constructor looks up the author name, text and
 * photo views once, and configure fills them each time the recycler binds a post to this holder.
 * Tagged text and the footer are handed to FeedViewHelper with the same user-click callback, so a
 * tap on any person in the card goes through one path. Because holders are reused, configure sets
 * every view's state on each bind.
 */
package com.sydato.android.feed.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.feature.publicprofile.PublicProfileLauncher;
import com.sydato.android.util.ViewUtils;
import com.sydato.attendees.blocklist.data.BlocklistInfo;
import com.sydato.models.User;
import com.sydato.models.feed.card.Post;

/**
 * Feed card for a user's post: its author (a tap opens their profile), its text, its photo when it
 * is a photo post (a tap opens the gallery), and the card footer.
 */
public class ViewHolderPost extends RecyclerView.ViewHolder {

    private final TextView userName;
    private final TextView text;
    private final ImageView photo;
    /**
     * May be null; configure then leaves the author name without a click listener.
     */
    private final PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback;

    ViewHolderPost(ViewGroup parent, PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_card_post, parent, false));
        userName = itemView.findViewById(R.id.postUserName);
        text = itemView.findViewById(R.id.postText);
        photo = itemView.findViewById(R.id.postPhoto);
        this.onUserClickedCallback = onUserClickedCallback;
    }

    public void configure(Post post, boolean showActions, BlocklistInfo blocklists, Long currentUserId) {
        final User user = post.getUser();
        // Visibility and text are both set on every bind, because a reused holder may still show
        // the previous post's author.
        userName.setVisibility(user != null ? View.VISIBLE : View.GONE);
        userName.setText(user != null ? user.getName(itemView.getContext()) : null);
        // Passing null clears a listener left by an earlier post, so a card with no author or no
        // callback is not clickable.
        userName.setOnClickListener(user == null || onUserClickedCallback == null ? null
                : v -> onUserClickedCallback.onUserClicked(user.getId(), user));
        FeedViewHelper.setTextWithClickableTags(itemView.getContext(), text, post, onUserClickedCallback);
        ViewUtils.setImage(post, photo, post.getPhoto() != null ? post.getPhoto().getUrl() : null, true, true, null);
        FeedViewHelper.configureFeedCardFooter(this, post, showActions, onUserClickedCallback, blocklists, currentUserId);
    }
}
