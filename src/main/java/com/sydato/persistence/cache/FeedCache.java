package com.sydato.persistence.cache;

import android.content.Context;

import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.util.ModelUtil;

import io.paperdb.Book;
import io.paperdb.Paper;

/**
 * The feed cards of one guide, each under its kind and id (e.g. "post:12"), and when the
 * comments of each were last fetched.
 */
public final class FeedCache extends GuideSpecificCache<FeedCard> {

    private static final String DB_NAME = "feed";

    private final Book commentsUpdated;

    public FeedCache(Context context, String guideProductIdentifier) {
        super(context, DB_NAME, guideProductIdentifier);
        commentsUpdated = Paper.book(DB_NAME + "_comments_updated:" + guideProductIdentifier);
    }

    @Override
    protected String generateKey(FeedCard card) {
        return String.format("%s:%s", card.getCardType(), ModelUtil.getIdForObject(card));
    }

    /** Records now as the time the comments of the card with this id were last fetched. */
    public void updateLastTimeCommentsUpdated(int id) {
        commentsUpdated.write(String.valueOf(id), System.currentTimeMillis());
    }
}
