/*
 * Supplies the share texts for one guide: the chooser prompt, the guide's name as the title, and a
 * body built from the name and an in-app link made from the guide id. It also supplies an
 * analytics event carrying that id and the id of the guide's owner from the guide's summary.
 */
package com.sydato.android.feature.container.domain;

import android.content.Context;

import com.sydato.analytics.TrackerEvent;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.module_common.Sharer;
import com.sydato.persistence.guideset.guide.Guide;

/**
 * The open guide as the guide header's share button shares it: its name and the link that opens
 * it in the app.
 */
public class GuideShareable implements Sharer.Shareable {

    private final Context context;
    private final Guide guide;

    public GuideShareable(Context context, Guide guide) {
        this.context = context;
        this.guide = guide;
    }

    @Override
    public String getShareMessage() {
        return context.getString(R.string.share_guide_via);
    }

    @Override
    public String getTitle() {
        return guide.getName();
    }

    @Override
    public String getContent() {
        // The link is a fixed prefix followed by the guide id, so guide 42's link ends in 42.
        return context.getString(R.string.share_guide, guide.getName(), "gb://guide/" + guide.getGuideId());
    }

    @Override
    public TrackerEvent getTrackerEvent() {
        return new TrackerEventBuilder()
                .setEvent("GuideShared")
                .addProperty("guide_id", guide.getGuideId())
                .build();
    }

    @Override
    public long getGuideOwnerId() {
        return guide.getSummary().ownerId;
    }
}
