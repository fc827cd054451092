/*
 * Tracks time spent inside guide screens as a single GuideSession in GuideSessionManager, which is
 * fed by activity foreground and background callbacks. An activity counts as a guide screen if its
 * class is, or extends, one in a fixed list. On foreground, the guide id is read from the intent
 * extras and remembered in currentGuideId across calls. Switching to a different guide ends the
 * running session. A session is started, and a GuideSession event is enqueued, only when none is
 * already queued. Backgrounding a non-guide activity or the whole app ends the session.
 */
package com.sydato.android.controller.analytics;

import android.app.Activity;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.app.activity.MultipleChoiceActivity;
import com.sydato.android.app.activity.SearchableActivity;
import com.sydato.android.app.activity.WebActivity;
import com.sydato.android.feature.container.ContainerActivity;
import com.sydato.android.feature.notes.edit_note.EditNoteActivity;
import com.sydato.android.feature.photos.gallery.GalleryActivity;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.GuideActivity;
import com.sydato.persistence.GuideSessionManager;
import com.sydato.persistence.util.GlobalsUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideTrackingProcessor {

    /**
     * Checked with isAssignableFrom, so subclasses of these activities are also treated as guide
     * screens.
     */
    private static final List<Class<? extends Activity>> GUIDE_EVENT_TRACKING =
            new ArrayList<Class<? extends Activity>>() {
        {
            add(GuideActivity.class);
            add(GalleryActivity.class);
            add(EditNoteActivity.class);
            add(MultipleChoiceActivity.class);
            add(SearchableActivity.class);
            add(WebActivity.class);
            add(ContainerActivity.class);

        }
    };

    private final GuideSessionManager sessionManager;
    /**
     * Last known guide id, where 0 means none seen yet; it is never reset to 0 once set.
     */
    private int currentGuideId = 0;

    public GuideTrackingProcessor(GuideSessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    private void finishSessionTracking(Activity current) {
        if (!isGuideSession(current)) {
            sessionManager.endSession("GuideSession");
        }
    }

    /**
     * Returns 0 when there is no activity or intent, or when reading the guide from the extras
     * throws any RuntimeException, such as for a screen opened without guide parameters.
     */
    private int getGuideId(Activity current) {
        if (current != null && current.getIntent() != null) {
            try {
                return new GuideParams(current.getIntent().getExtras()).getGuide().getGuideId();
            } catch (RuntimeException exception) {
                exception.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    private boolean isGuideSession(Activity current) {
        for (Class guideActivity : GUIDE_EVENT_TRACKING) {
            if (current != null && guideActivity.isAssignableFrom(current.getClass())) {
                return true;
            }
        }
        return false;
    }

    private void startSessionTracking(Activity current) {
        if (isGuideSession(current)) {
            int guideId = getGuideId(current);

            // Moving straight from one guide to another ends the previous guide's session
            if (currentGuideId != 0 && guideId != 0 && currentGuideId != guideId) {
                sessionManager.endSession("GuideSession");
            }
            // A screen without a guide id, such as a gallery opened from a guide, keeps the
            // previous guide id, so the event still carries it.
            if (guideId != 0) {
                currentGuideId = guideId;
            }

            // The queued event acts as the marker of a running session, so repeated foregrounds
            // within one session do not start a new one.
            if (!AnalyticsTrackerUtil.isTrackingEventQueued("GuideSession")) {
                sessionManager.startSession("GuideSession");
                TrackerEventBuilder trackerEventBuilder = new TrackerEventBuilder()
                        .setEvent("GuideSession");
                // guide_id is only added once a positive id has been seen.
                if (currentGuideId > 0) {
                    trackerEventBuilder.addProperty("guide_id", currentGuideId);
                }
                AnalyticsTrackerUtil.enqueueTrackingEvent(trackerEventBuilder.build(), GlobalsUtil.GUIDE_OWNER_ID);
            }
        }
    }

    public void processActivityBackground(Activity current) {
        finishSessionTracking(current);
    }

    public void processActivityForeground(Activity current) {
        startSessionTracking(current);
    }

    /**
     * Ends the session unconditionally, whichever activity was last shown.
     */
    public void processAppBackground(Activity current) {
        sessionManager.endSession("GuideSession");
    }
}
