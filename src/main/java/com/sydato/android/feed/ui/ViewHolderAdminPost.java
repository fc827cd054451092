/*
 * Holds the views of an admin post feed card, inflated from feed_card_admin_post, and fills them
 * from an AdminPost in configure. The message goes through FeedViewHelper so tagged users become
 * clickable and call back through the stored callback. The icon comes from the global guide, and
 * the shared footer is built from the post, the action flag, the blocklists and the current user.
 */
package com.sydato.android.feed.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.feature.publicprofile.PublicProfileLauncher;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.attendees.blocklist.data.BlocklistInfo;
import com.sydato.models.feed.card.AdminPost;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.component.DateTimeTextView;

public class ViewHolderAdminPost extends RecyclerView.ViewHolder {

    private TextView titleText;
    private TextView messageText;
    private DateTimeTextView timeText;
    private GuideIconView iconImage;
    /**
     * Passed both to the message's tag links and to the footer, so user taps from either place
     * reach the same handler.
     */
    private PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback;

    ViewHolderAdminPost(
            ViewGroup parent,
            PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback) {
        super(
            LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.feed_card_admin_post, parent, false));
        this.titleText = (TextView) itemView.findViewById(R.id.adminPostTitle);
        this.messageText = (TextView) itemView.findViewById(R.id.adminPostMessage);
        this.timeText = (DateTimeTextView) itemView.findViewById(R.id.adminPostTime);
        this.iconImage = (GuideIconView) itemView.findViewById(R.id.adminAvatar);
        this.onUserClickedCallback = onUserClickedCallback;
    }

    public void configure(
            AdminPost adminPost,
            boolean showActions,
            BlocklistInfo blocklists,
            Long currentUserId) {
        // Title and message are written only when non-null; the message helper takes the whole
        // post rather than the message string.
        if (adminPost.getTitle() != null) {
            titleText.setText(adminPost.getTitle());
        }
        if (adminPost.getMessage() != null) {
            FeedViewHelper.setTextWithClickableTags(
                itemView.getContext(),
                messageText,
                adminPost,
                onUserClickedCallback);
        }

        // The shown time is the post's scheduled send time.
        timeText.setDate(adminPost.getScheduledSendTime());

        Guide guide = GlobalsUtil.GUIDE;
        // The guide icon is set only when a global guide is loaded.
        if (guide != null) {
            iconImage.setGuide(guide);
        }

        FeedViewHelper.configureFeedCardFooter(
            this,
            adminPost,
            showActions,
            onUserClickedCallback,
            blocklists,
            currentUserId);
    }
}
