/*
 * Wires the app database's schedule tables to the schedule sync API: each Edges object opens one
 * app session and one API client, and its build methods hand the same session's DAOs and the same
 * client to the ScheduleEdge instances they create. The ad hoc edge adds a server delete and
 * stores meeting invitations after rows are saved.
 */
package com.sydato.persistence.sync;

import android.content.Context;

import com.sydato.android.schedule.adhoc.util.MeetingInvitationUtil;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.AdHocScheduleItemDao;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.DaoSession;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MeetingInvitation;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.MyScheduleItemDao;
import com.sydato.rest.rest.RetrofitProvider;

import org.greenrobot.greendao.Property;

import java.util.List;

import retrofit2.Call;

/**
 * Builds the sync edges of the app database's schedule tables for the signed-in user.
 */
public class Edges {
    private final Context context;
    private final BaseSessionState sessionState;
    private final DaoSession appSession;
    private final ScheduleSyncApi api;

    /**
     * The session and API client are created once per Edges and shared by every edge it builds.
     */
    private Edges(Context context, BaseSessionState sessionState) {
        this.context = context.getApplicationContext();
        this.sessionState = sessionState;
        this.appSession = new GuidebookDatabase(context).newAppSession();
        this.api = RetrofitProvider.newBuilderApi(ScheduleSyncApi.class);
    }

    /**
     * No caching: each call opens a new app session and builds a new API client.
     */
    public static Edges get(Context context, BaseSessionState sessionState) {
        return new Edges(context, sessionState);
    }

    public ScheduleEdge<MyScheduleItem> buildMyScheduleItemEdge() {
        // An anonymous subclass suffices here, as the my-schedule table needs only the five
        // table-specific hooks below.
        return new ScheduleEdge<MyScheduleItem>(context, sessionState, appSession.getMyScheduleItemDao(), "my_schedule_item") {
            @Override
            protected Property updatedProperty() {
                return MyScheduleItemDao.Properties.Updated;
            }

            @Override
            protected Property receivedProperty() {
                return MyScheduleItemDao.Properties.Received;
            }

            @Override
            protected Long received(MyScheduleItem item) {
                // Hands the generic edge the item's own received value.
                return item.getReceived();
            }

            @Override
            protected Call<List<MyScheduleItem>> down(long since) {
                // The since value goes to the server unchanged.
                return api.getMyScheduleItems(since);
            }

            @Override
            protected Call<List<MyScheduleItem>> up(List<MyScheduleItem> items) {
                return api.postMyScheduleItems(items);
            }
        };
    }

    public AdHocScheduleItemEdge buildAdHocScheduleItemEdge() {
        // Shares this Edges' API client with the ad hoc edge; its DAO comes from the same app
        // session.
        return new AdHocScheduleItemEdge(context, sessionState, appSession.getAdHocScheduleItemDao(), api);
    }

    /**
     * The ad hoc table also deletes on the server, as its rows have no hidden flag. A meeting's
     * invitations come with its row and replace the stored ones.
     */
    public static class AdHocScheduleItemEdge extends ScheduleEdge<AdHocScheduleItem> {
        private final Context context;
        private final ScheduleSyncApi api;

        AdHocScheduleItemEdge(Context context, BaseSessionState sessionState, AdHocScheduleItemDao dao, ScheduleSyncApi api) {
            super(context, sessionState, dao, "adhoc_schedule_item");
            // The application context is kept for saving invitations, so the edge holds no
            // activity.
            this.context = context.getApplicationContext();
            this.api = api;
        }

        @Override
        protected void onStored(List<AdHocScheduleItem> items) {
            for (AdHocScheduleItem item : items) {
                if (item.getInvitations() == null || item.getMeetingId() == null) {
                    continue;
                }
                // The invitations arrive without their meeting link, so each is stamped with the
                // item's meeting id before it is saved.
                for (MeetingInvitation invitation : item.getInvitations()) {
                    invitation.setMeetingId(item.getMeetingId());
                }
                MeetingInvitationUtil.Companion.saveMeetingInvitationsAndClear(context, item.getMeetingId(), item.getInvitations());
            }
        }

        /** @return false when the server could not be reached. */
        public boolean deleteRemote(long id) {
            // A null result from execute means no usable reply, which the caller sees as false;
            // the local row is not touched here.
            return execute(api.deleteAdHocScheduleItem(id)) != null;
        }

        @Override
        protected Property updatedProperty() {
            return AdHocScheduleItemDao.Properties.Updated;
        }

        @Override
        protected Property receivedProperty() {
            return AdHocScheduleItemDao.Properties.Received;
        }

        @Override
        protected Long received(AdHocScheduleItem item) {
            return item.getReceived();
        }

        @Override
        protected Call<List<AdHocScheduleItem>> down(long since) {
            // Same pattern as the my-schedule edge, against the ad hoc endpoints.
            return api.getAdHocScheduleItems(since);
        }

        @Override
        protected Call<List<AdHocScheduleItem>> up(List<AdHocScheduleItem> items) {
            return api.postAdHocScheduleItems(items);
        }
    }
}
