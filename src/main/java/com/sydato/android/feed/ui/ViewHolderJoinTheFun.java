/*
 * Shows the join-the-fun card. After configure has run, its button records a photo-upload
 * interaction and posts a JOIN_THE_FUN FeedEvent on the default EventBus for subscribers to act
 * on.
 */
package com.sydato.android.feed.ui;

import org.greenrobot.eventbus.EventBus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.android.R;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.util.FeedUtil;
import com.sydato.ui.component.ComponentButton;

public class ViewHolderJoinTheFun extends RecyclerView.ViewHolder {

    private ComponentButton jointheFunButton;

    public ViewHolderJoinTheFun(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.join_the_fun, parent, false));
        jointheFunButton = (ComponentButton) itemView.findViewById(R.id.joinTheFunAddPhotoButton);
    }

    public void configure() {
        // Each call replaces the button's listener, so binding the holder again does not add
        // duplicate handlers.
        jointheFunButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                FeedUtil.trackCardInteraction(
                    "join_the_fun",
                    AnalyticsTrackerUtil.FEED_INTERACTION_TYPE.PHOTO_UPLOAD);
                FeedEvent event = new FeedEvent(FeedEvent.EventType.JOIN_THE_FUN);
                EventBus.getDefault().post(event);
            }
        });
    }
}
