/*
 * Lays out a feed as fixed header rows followed by the stored cards. The session card is at
 * position 0 when sessions are set, then the join-the-fun card if the flag is on, then the cards
 * shifted by offset(). getItemViewType and onBindViewHolder both subtract that offset. For
 * example, with sessions and joinTheFun both present the offset is 2, so position 5 binds
 * cards.get(3).
 */
package com.sydato.android.feed.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.feature.publicprofile.PublicProfileLauncher;
import com.sydato.models.feed.card.AdminPost;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.feed.card.Post;
import com.sydato.models.feed.card.Sponsor;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of a feed: the session card of the guide's upcoming sessions when there are any, the
 * "join the fun" card when asked for, then admin posts, sponsors' posts and users' posts. Other kinds
 * of card are not shown.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types that onCreateViewHolder switches on; each kind of row needs its own value.
     */
    private static final int TYPE_JOIN_THE_FUN = 0;
    private static final int TYPE_ADMIN_POST = 1;
    private static final int TYPE_POST = 2;
    private static final int TYPE_SESSIONS = 3;
    private static final int TYPE_SPONSOR = 4;

    /**
     * Holds only AdminPost, Post and Sponsor cards. getCards returns this same list, not a copy.
     */
    private final List<FeedCard> cards = new ArrayList<>();
    private final boolean joinTheFun;
    private final PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback;
    private final View.OnClickListener onCommentClicked;
    private Guide sessionsGuide;
    private UpcomingSessions sessions;

    /**
     * @param onCommentClicked takes the place of opening the card's details from "Comment" and a
     *                         tap on the card (null: they open its details)
     */
    public FeedAdapter(boolean joinTheFun,
                       PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback,
                       View.OnClickListener onCommentClicked) {
        this.joinTheFun = joinTheFun;
        this.onUserClickedCallback = onUserClickedCallback;
        this.onCommentClicked = onCommentClicked;
    }

    public void setCards(List<? extends FeedCard> newCards) {
        cards.clear();
        for (FeedCard card : newCards) {
            // Any other card type is dropped here, so later casts to one of these three types
            // hold.
            if (card instanceof AdminPost || card instanceof Post || card instanceof Sponsor) {
                cards.add(card);
            }
        }
        notifyDataSetChanged();
    }

    /** Shows the guide's upcoming sessions in a session card on top; none when there are none. */
    public void setSessions(Guide guide, UpcomingSessions sessions) {
        this.sessionsGuide = guide;
        // sessions must not be null. An empty set of rows clears the session card, which also
        // lowers the offset by one.
        this.sessions = sessions.rows.isEmpty() ? null : sessions;
        notifyDataSetChanged();
    }

    public List<FeedCard> getCards() {
        return cards;
    }

    private int sessionCards() {
        return sessions != null ? 1 : 0;
    }

    private int offset() {
        return sessionCards() + (joinTheFun ? 1 : 0);
    }

    @Override
    public int getItemCount() {
        return cards.size() + offset();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < sessionCards()) {
            return TYPE_SESSIONS;
        }
        if (position < offset()) {
            return TYPE_JOIN_THE_FUN;
        }
        FeedCard card = cards.get(position - offset());
        // Any card that is neither an AdminPost nor a Sponsor is a Post, since setCards kept
        // nothing else.
        return card instanceof AdminPost ? TYPE_ADMIN_POST : card instanceof Sponsor ? TYPE_SPONSOR : TYPE_POST;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_JOIN_THE_FUN:
                return new ViewHolderJoinTheFun(parent);
            case TYPE_SESSIONS:
                return new ViewHolderSessions(parent);
            case TYPE_ADMIN_POST:
                return new ViewHolderAdminPost(parent, onUserClickedCallback);
            case TYPE_SPONSOR:
                return new ViewHolderSponsor(parent, onUserClickedCallback);
            default:
                return new ViewHolderPost(parent, onUserClickedCallback);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Null when no user is signed in; it is passed to each card's configure.
        Long currentUserId = GlobalsUtil.CURRENT_USER != null ? (long) GlobalsUtil.CURRENT_USER.getId() : null;
        if (holder instanceof ViewHolderSessions) {
            ((ViewHolderSessions) holder).configure(sessionsGuide, sessions);
            return;
        }
        if (holder instanceof ViewHolderJoinTheFun) {
            ((ViewHolderJoinTheFun) holder).configure();
            return;
        }
        FeedCard card = cards.get(position - offset());
        if (holder instanceof ViewHolderAdminPost) {
            ((ViewHolderAdminPost) holder).configure((AdminPost) card, true, null, currentUserId);
        } else if (holder instanceof ViewHolderSponsor) {
            ((ViewHolderSponsor) holder).configure((Sponsor) card, true, null, currentUserId);
        } else {
            ((ViewHolderPost) holder).configure((Post) card, true, null, currentUserId);
        }
        // This runs after configure, so whatever was set on the card view is replaced: the card
        // itself stops reacting to taps, and only its comment button calls the callback.
        if (onCommentClicked != null) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            // Every card layout bound here must contain R.id.feedCardComment, or findViewById
            // returns null.
            holder.itemView.findViewById(R.id.feedCardComment).setOnClickListener(onCommentClicked);
        }
    }
}
