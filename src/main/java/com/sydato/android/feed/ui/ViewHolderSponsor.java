/*
 * Binds a Sponsor into the feed_card_sponsor layout, whose content area comes from a separate
 * binding inflated into the sponsorContent container. Because holders are reused, configure sets
 * every view on each bind. The show helper hides a text view when its text is null or empty. The
 * image is hidden first and then handed to ViewUtils.setImage. The link row appears and becomes
 * clickable only when the sponsor has a URL. The footer is handed to FeedViewHelper with the same
 * arguments the other feed cards pass.
 */
package com.sydato.android.feed.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.app.activity.WebViewActivity;
import com.sydato.android.databinding.FeedCardSponsorPostContentBinding;
import com.sydato.android.feature.publicprofile.PublicProfileLauncher;
import com.sydato.android.util.FeedUtil;
import com.sydato.android.util.ViewUtils;
import com.sydato.attendees.blocklist.data.BlocklistInfo;
import com.sydato.models.feed.card.Sponsor;

import java.util.ArrayList;

/**
 * Feed card for a sponsor's post: the sponsor's name, the post's text, its image (a tap opens the
 * sponsor's site), the site's title and link, and the card footer.
 */
public class ViewHolderSponsor extends RecyclerView.ViewHolder {

    private final TextView name;
    private final FeedCardSponsorPostContentBinding content;
    private final PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback;

    ViewHolderSponsor(ViewGroup parent, PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_card_sponsor, parent, false));
        name = itemView.findViewById(R.id.sponsorName);
        // The two-argument binding inflate puts the content views directly under the
        // sponsorContent container.
        content = FeedCardSponsorPostContentBinding.inflate(LayoutInflater.from(parent.getContext()),
                itemView.findViewById(R.id.sponsorContent));
        this.onUserClickedCallback = onUserClickedCallback;
    }

    public void configure(final Sponsor sponsor, boolean showActions, BlocklistInfo blocklists, Long currentUserId) {
        show(name, sponsor.getName());
        // Tags are replaced with their text. A null tag map passes null to
        // FeedUtil.replaceTagsWithText, and a null sponsor text skips the call so show hides the
        // view.
        show(content.feedCardTextTop, sponsor.getText() == null ? null : FeedUtil.replaceTagsWithText(sponsor.getText(),
                sponsor.getTags() != null ? new ArrayList<>(sponsor.getTags().values()) : null));
        // Hidden first so a reused holder starts without the previous sponsor's image.
        content.feedCardImage.setVisibility(View.GONE);
        ViewUtils.setImage(sponsor, content.feedCardImage, sponsor.getImageUrl(), true, false, null);
        // TextUtils.isEmpty treats null and an empty string alike, so either one hides the link
        // row and removes its click listener.
        boolean hasLink = !TextUtils.isEmpty(sponsor.getUrl());
        content.feedCardImageLinkContainer.setVisibility(hasLink ? View.VISIBLE : View.GONE);
        show(content.feedCardWebsiteTitle, sponsor.getTitle());
        show(content.feedCardLink, sponsor.getUrl());
        content.feedCardImageLinkContainer.setOnClickListener(!hasLink ? null
                : v -> WebViewActivity.start(v.getContext(), sponsor.getUrl(), sponsor.getTitle()));
        content.feedCardTextBottom.setVisibility(View.GONE);
        FeedViewHelper.configureFeedCardFooter(this, sponsor, showActions, onUserClickedCallback, blocklists, currentUserId);
    }

    private static void show(TextView view, CharSequence text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }
}
