/*
 * Shows the upcoming sessions in the feed through a SessionView that is built on the first bind
 * and only given a new adapter after that. The shown field remembers the last UpcomingSessions
 * object, so binding that same object again does nothing.
 */
package com.sydato.android.feed.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.persistence.guideset.guide.Guide;

/** The feed's session card: a SessionView over the upcoming sessions' rows. */
class ViewHolderSessions extends RecyclerView.ViewHolder {
    private SessionView sessionView;
    private UpcomingSessions shown;

    ViewHolderSessions(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_card_sessions, parent, false));
    }

    void configure(Guide guide, UpcomingSessions sessions) {
        // This is a reference comparison: only the identical object is skipped, and an equal but
        // new UpcomingSessions still rebuilds the adapter.
        if (sessions == shown) {
            return;
        }
        shown = sessions;
        ScheduleRecyclerAdapter adapter = new ScheduleRecyclerAdapter(sessions.rows);
        if (sessionView == null) {
            sessionView = new SessionView(itemView.getContext(), guide, itemView.findViewById(R.id.feedSessionList),
                    itemView, adapter, sessions.date, UpcomingSessions.CARD_TYPE);
        } else {
            sessionView.setAdapter(adapter, sessions.date);
        }
    }
}
