/*
 * Shows a guide's feed as a RecyclerView that is built in code and filled by one FeedAdapter. Each
 * time the fragment starts, it subscribes to the event bus, records a feed view, reads the
 * upcoming sessions on a background task and asks the server for the cards. Both results go into
 * the adapter made in onCreateView, which the fragment lifecycle runs before onStart. While the
 * fragment is started, feed events either fetch the cards again or only redraw them, and onStop
 * ends the subscription. Both loads do nothing when there is no guide.
 */
package com.sydato.android.feed.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.feature.publicprofile.PublicProfileLauncher;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.messaging.event.LikeUpdatedEvent;
import com.sydato.android.rest.api.FeedApi;
import com.sydato.android.util.FeedUtil;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.android.thread.Tasks;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import dagger.hilt.android.AndroidEntryPoint;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The cards of the guide's feed as the server lists them, newest first, with the "join the fun"
 * card on top while posting is open, under the session card of the guide's upcoming sessions.
 * Read again when a card is created or deleted; redrawn when one is liked, unliked or updated.
 */
@AndroidEntryPoint
public class FeedFragment extends Hilt_FeedFragment {

    /**
     * Made in onCreateView and shared by the session task and the feed callback; each time the
     * view is recreated, a new adapter replaces it.
     */
    private FeedAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first argument is true while posting is open. A tapped user opens their public
        // profile, with the long user id narrowed to int.
        adapter = new FeedAdapter(!FeedUtil.isInteractPostingDisabled(),
                (userId, user) -> new PublicProfileLauncher().start(requireContext(), (int) userId), null);
        RecyclerView list = new RecyclerView(inflater.getContext());
        // A RecyclerView needs a view id for the framework to save and restore its state, such as
        // the scroll position.
        list.setId(R.id.feedList);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so events arrive only while the fragment is started.
        EventBus.getDefault().register(this);
        FeedUtil.trackFeedView();
        // Both loads run on every start, so coming back to the screen refreshes the sessions and
        // the cards.
        loadSessions();
        loadFeed();
    }

    /** The session card of the guide's upcoming sessions, read off the main thread. */
    private void loadSessions() {
        final Guide guide = getGuide();
        if (guide == null) {
            return;
        }
        // The background read gets the application context, which outlives this fragment.
        final android.content.Context context = requireContext().getApplicationContext();
        // doInBackground reads the sessions into the task's field, and action then hands them,
        // with the guide, to the adapter given as the target.
        Tasks.executeTask(adapter, new Tasks.Task<FeedAdapter>() {
            private UpcomingSessions sessions;

            @Override
            protected void doInBackground() {
                sessions = UpcomingSessions.load(context, guide);
            }

            @Override
            public void action(FeedAdapter target) {
                target.setSessions(guide, sessions);
            }
        });
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedEvent event) {
        // Created and deleted cards change which cards exist, so the list is fetched again.
        // JOIN_THE_FUN is left to FullFeedFragment, which opens a new post. Any other type only
        // redraws the current cards.
        if (event.type == FeedEvent.EventType.CREATED || event.type == FeedEvent.EventType.DELETED) {
            loadFeed();
        } else if (event.type != FeedEvent.EventType.JOIN_THE_FUN) {
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LikeUpdatedEvent event) {
        adapter.notifyDataSetChanged();
    }

    private void loadFeed() {
        if (getGuide() == null) {
            return;
        }
        // A missing token is sent as an empty string rather than null.
        String jwt = BaseSessionState.getInstance().getData();
        RetrofitProvider.newBuilderApi(FeedApi.class)
                .getFeed(jwt != null ? jwt : "", getGuide().getProductIdentifier())
                .enqueue(new Callback<List<FeedCard>>() {
                    @Override
                    public void onResponse(Call<List<FeedCard>> call, Response<List<FeedCard>> response) {
                        // A successful status with no body is treated like an error status.
                        if (response.isSuccessful() && response.body() != null) {
                            adapter.setCards(response.body());
                        } else if (getContext() != null) {
                            ToastUtil.showToastBottom(getContext(), R.string.ERROR);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<FeedCard>> call, Throwable t) {
                        // Retrofit calls onFailure when the request could not be made or its
                        // response could not be read.
                        if (getContext() != null) {
                            ToastUtil.showToastBottom(getContext(), R.string.ERROR);
                        }
                    }
                });
    }
}
