/*
 * Static helpers that fill the parts all feed cards share. setTextWithClickableTags rebuilds a
 * card's text: each tag marker that has an entry in the card's tag map is replaced by the tag's
 * title, and user tags become tappable through the given callback. configureFeedCardFooter reads
 * the like state and the like count, then wires the heart, the count, the comment button and the
 * whole card to their actions. Both work on views the caller has already inflated, find the footer
 * views by id and keep no state of their own.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.feature.interact.postdetails.PostDetailsActivity;
import com.sydato.android.feature.interact.user_likes.UserLikesActivity;
import com.sydato.android.feature.publicprofile.PublicProfileLauncher;
import com.sydato.android.util.FeedUtil;
import com.sydato.android.util.LikeUtil;
import com.sydato.attendees.blocklist.data.BlocklistInfo;
import com.sydato.models.NaturalKey;
import com.sydato.models.feed.Tag;
import com.sydato.models.feed.card.AdminPost;
import com.sydato.models.feed.card.Post;
import com.sydato.models.feed.card.Posting;

import java.util.regex.Matcher;

/**
 * What the feed's cards share: a text whose tags read as their titles (a tagged user opens through
 * the card's profile callback), and the footer with the like, likers and comment actions.
 */
public final class FeedViewHelper {

    /**
     * Only static members; the class is never instantiated.
     */
    private FeedViewHelper() {
    }

    /** The card's text (an admin post's message, a post's text) with its tag markers shown as titles. */
    public static void setTextWithClickableTags(Context context,
                                                TextView textView,
                                                Posting card,
                                                final PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback) {
        // Only AdminPost and Post carry text; any other Posting gets null and ends up with an
        // empty text.
        String text = card instanceof AdminPost ? ((AdminPost) card).getMessage()
                : card instanceof Post ? ((Post) card).getText() : null;
        SpannableStringBuilder shown = new SpannableStringBuilder();
        // Set once a user span is added; only then is LinkMovementMethod installed, because a
        // ClickableSpan receives no taps without it.
        boolean clickable = false;
        if (text != null) {
            Matcher matcher = FeedUtil.getTagMatcher(text);
            // Index in text up to which the text has already been copied into shown.
            int copied = 0;
            while (matcher.find()) {
                // A marker with no entry in the tag map, or a card with no map, is skipped without
                // moving copied. The raw marker is therefore copied with the next chunk: with
                // markers M1 and M2 where only M2 is known, M1 stays as written and M2 becomes its
                // title.
                final Tag tag = card.getTags() != null ? card.getTags().get(matcher.group()) : null;
                if (tag == null) {
                    continue;
                }
                // The plain text between the last copied point and this marker, kept as written.
                shown.append(text, copied, matcher.start());
                // Taken before the title is appended, so the span covers exactly the title.
                int start = shown.length();
                shown.append(tag.getBackupTitle());
                // Only user tags become links, and only when a callback was given; other content
                // types show as plain titles.
                if (tag.getContentType() == NaturalKey.ContentType.USER && onUserClickedCallback != null) {
                    shown.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // The callback gets only the tagged object's id; the second argument
                            // is null.
                            onUserClickedCallback.onUserClicked(tag.getObjectId(), null);
                        }
                    }, start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    clickable = true;
                }
                copied = matcher.end();
            }
            // The tail after the last known marker; when the text has no known marker, this is the
            // whole text.
            shown.append(text, copied, text.length());
        }
        textView.setText(shown);
        if (clickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * The footer of a card: the heart likes or unlikes it, the like count opens who liked it, and
     * "Comment" (or a tap on the card) opens its details. Hidden when the card shows no actions.
     */
    public static void configureFeedCardFooter(RecyclerView.ViewHolder holder,
                                               final Posting card,
                                               boolean showActions,
                                               PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback,
                                               BlocklistInfo blocklists,
                                               Long currentUserId) {
        View itemView = holder.itemView;
        final Context context = itemView.getContext();
        // Only the footer is hidden; the listeners below are still set, and the tap on the whole
        // card works whatever showActions is.
        itemView.findViewById(R.id.feedCardFooter).setVisibility(showActions ? View.VISIBLE : View.GONE);
        final ImageView likeIcon = itemView.findViewById(R.id.feedCardLikeIcon);
        final TextView likeCount = itemView.findViewById(R.id.feedCardLikeCount);
        // The heart and the count come from LikeUtil when the card is bound; the like call on tap
        // gets the same icon and count views.
        LikeUtil.updateHeartDrawable(likeIcon, LikeUtil.isLiked(context, card));
        LikeUtil.setLikeCount(likeCount, LikeUtil.getLikeCount(context, card));
        likeIcon.setOnClickListener(v -> LikeUtil.like(v, card, NaturalKey.getContentTypeForObject(card), likeIcon, likeCount, card, false));
        likeCount.setOnClickListener(v -> UserLikesActivity.start(context, card));
        // The comment button and a tap on the card both open the details; they differ only in the
        // third argument, true for the comment button.
        itemView.findViewById(R.id.feedCardComment).setOnClickListener(v -> PostDetailsActivity.start(context, card, true, null));
        itemView.setOnClickListener(v -> PostDetailsActivity.start(context, card, false, null));
    }
}
