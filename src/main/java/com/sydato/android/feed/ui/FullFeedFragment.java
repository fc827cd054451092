/*
 * Hosts the guide's feed screen: a layout with a write-post button and a container, into which a
 * FeedFragment is put with this fragment's arguments. The fragment listens on the event bus only
 * while started. A JOIN_THE_FUN feed event opens the post composer with true as its last argument,
 * while the button opens it with false.
 */
package com.sydato.android.feed.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.feed.create_post.CreatePostActivity;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.util.FeedUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The guide's feed screen (FeedActivity): "Write a post" above the feed while posting is open; the
 * "join the fun" card opens a new post with a photo.
 */
@AndroidEntryPoint
public class FullFeedFragment extends Hilt_FullFeedFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_full_feed, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View writePost = view.findViewById(R.id.fullFeedWritePost);
        // Gone while posting is disabled; the click listener is still set, but a gone view takes
        // no taps.
        writePost.setVisibility(FeedUtil.isInteractPostingDisabled() ? View.GONE : View.VISIBLE);
        writePost.setOnClickListener(v -> CreatePostActivity.start(requireContext(), getGuide(), false));
        // Only on first creation. After recreation, the child fragment manager restores the
        // earlier FeedFragment, and replacing it again would throw that one away.
        if (savedInstanceState == null) {
            FeedFragment feed = new FeedFragment();
            // The child gets the same arguments bundle as this fragment.
            feed.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().replace(R.id.fullFeedContainer, feed).commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedEvent event) {
        // FeedFragment ignores this event type and leaves the composer to this fragment.
        if (event.type == FeedEvent.EventType.JOIN_THE_FUN) {
            CreatePostActivity.start(requireContext(), getGuide(), true);
        }
    }
}
