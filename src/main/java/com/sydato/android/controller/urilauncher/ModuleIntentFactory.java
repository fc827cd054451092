/*
 * Maps a module type string from a parsed guide URI to the factory that builds the Android Intent
 * for that module. Callers use the static createIntent, which looks the type up in a fixed table,
 * asks the matching subclass for a base intent through createBaseIntent, and then copies the URI's
 * query parameters onto that intent as string extras. The table is filled once when the class
 * loads and is only read afterwards. An unknown type ends in CouldNotCreateIntentException before
 * any factory runs.
 */
package com.sydato.android.controller.urilauncher;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sydato.android.admin.AdminActivity;
import com.sydato.android.admin.sessions.activity.AdminSessionsActivity;
import com.sydato.android.admin.support.AdminSupportActivity;
import com.sydato.android.app.activity.ExternalAppActivity;
import com.sydato.android.app.activity.FeedActivity;
import com.sydato.android.app.activity.SearchableActivity;
import com.sydato.android.app.activity.WebActivity;
import com.sydato.android.app.activity.tour.TourActivity;
import com.sydato.android.controller.AlbumIntentFactory;
import com.sydato.android.controller.CustomListItemIntentFactory;
import com.sydato.android.controller.GeneralInfoIntentFactory;
import com.sydato.android.controller.LeaderboardIntentFactory;
import com.sydato.android.controller.SessionIntentFactory;
import com.sydato.android.feature.attendee.AttendeesActivity;
import com.sydato.android.feature.custom_list_items.CustomListItemsActivity;
import com.sydato.android.feature.inbox.view.InboxActivity;
import com.sydato.android.feature.leaderboard.LeaderboardActivity;
import com.sydato.android.feature.message.MessageActivity;
import com.sydato.android.feature.notes.note_list.NotesActivity;
import com.sydato.android.feature.photos.PhotoIntentFactory;
import com.sydato.android.feature.rss.RssActivity;
import com.sydato.android.feature.todo.TodoActivity;
import com.sydato.android.identity.IdentityActivity;
import com.sydato.android.identity.util.IdentityIntentFactory;
import com.sydato.android.schedule.ScheduleIntentFactory;
import com.sydato.android.session_verification.AttendanceRecordActivity;
import com.sydato.android.session_verification.EmailVerificationActivity;
import com.sydato.android.session_verification.SessionAttendanceVerificationActivity;
import com.sydato.survey.SurveyActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply only createBaseIntent; parameter copying happens here, so every module reached
 * through createIntent gets its URI parameters the same way.
 */
public abstract class ModuleIntentFactory {

    /**
     * Keys are matched exactly and case-sensitively, so "Maps" finds nothing while "map" and
     * "maps" both do. Aliases like these get separate factory instances that behave alike. Adding
     * a module means adding a key here, because createIntent looks nowhere else.
     */
    private final static Map<String, ModuleIntentFactory> FACTORIES = new HashMap<String, ModuleIntentFactory>() {{
        put("event", new SessionIntentFactory());
        put("map", new MapIntentFactory());
        put("maps", new MapIntentFactory());
        put("album", new AlbumIntentFactory());
        put("photos", new AlbumIntentFactory());
        put("photo", new PhotoIntentFactory());

        put("info", new GeneralInfoIntentFactory());

        put("poi", new CustomListItemIntentFactory());
        // pois, list, exhibitors and exhibitor differ only in their key; all four open
        // CustomListItemsActivity.
        put("pois", new NewIntentFactory(CustomListItemsActivity.class));
        put("list", new NewIntentFactory(CustomListItemsActivity.class));

        put("exhibitors", new NewIntentFactory(CustomListItemsActivity.class));
        put("exhibitor", new NewIntentFactory(CustomListItemsActivity.class));

        // twitter, web and feedback are routed the same way, to WebActivity through a
        // product-identifier factory.
        put("twitter", new ProductIdentifierIntentFactory(WebActivity.class));
        put("web", new ProductIdentifierIntentFactory(WebActivity.class));
        put("video", new VideoActivityIntentFactory());
        put("feedback", new ProductIdentifierIntentFactory(WebActivity.class));
        put("calendar", new ScheduleIntentFactory());
        put("schedule", new ScheduleIntentFactory());

        put("task", new NewIntentFactory(TodoActivity.class));
        put("rss", new NewIntentFactory(RssActivity.class));

        put("scanner", new IdentityIntentFactory());

        put("messages", new MessageIntentFactory());
        put("message", new NewIntentFactory(MessageActivity.class));
        put("inbox", new NewIntentFactory(InboxActivity.class));

        put("pdf", new OpenPdfIntentFactory());

        put("googleMaps", GmapsFactory.get());

        put("attendees", new NewIntentFactory(AttendeesActivity.class));
        put("notes", new NewIntentFactory(NotesActivity.class));

        put("externalApp", new NewIntentFactory(ExternalAppActivity.class));

        put("tour", new NewIntentFactory(TourActivity.class));
        put("guidefeed", new NewIntentFactory(FeedActivity.class));

        put("sessions", new NewIntentFactory(AdminSessionsActivity.class));
        put("admin", new NewIntentFactory(AdminActivity.class));
        put("support", new NewIntentFactory(AdminSupportActivity.class));

        put("consent-view", new PrivacyConsentIntentFactory());

        put("survey", new NewIntentFactory(SurveyActivity.class));

        put("attendee-badge", new NewIntentFactory(IdentityActivity.class));

        put("attendance-verification", new NewIntentFactory(SessionAttendanceVerificationActivity.class));
        put("attendance-record", new NewIntentFactory(AttendanceRecordActivity.class));
        put("verify-attendance", new NewIntentFactory(EmailVerificationActivity.class));

        put("chat", new ChatIntentFactory());

        put("leaderboard", new LeaderboardIntentFactory(LeaderboardActivity.class));

        put("search", new ProductIdentifierIntentFactory(SearchableActivity.class));
    }};

    /**
     * Builds the module's intent before any parameters are added. An implementation may throw
     * CouldNotCreateIntentException to refuse the launch, as the consent-view factory does.
     */
    protected abstract Intent createBaseIntent(GuideUri guideUri, Context context);

    /**
     * The base intent is built first, so putExtra for a URI parameter overwrites any extra with
     * the same key that the subclass already set; the URI value wins.
     */
    private Intent createIntent(GuideUri guideUri, Context context) {
        Intent intent = createBaseIntent(guideUri, context);
        transferParameters(guideUri, intent);
        return intent;
    }

    /**
     * Copies each parameter as a String extra under its own key. Only dataSource is filtered:
     * dataSource=None or an empty dataSource is dropped, so the target sees no such extra, while
     * dataSource=abc is copied unchanged. Every other key is copied even when its value is empty.
     */
    private static void transferParameters(GuideUri guideUri, Intent intent){
        GuideUri.Parameters params = guideUri.parameters;
        for (String key : params.getKeys()) {
            String value = params.get(key);
            if (key.equals("dataSource") && (value.equals("None") || TextUtils.isEmpty(value))) continue;
            intent.putExtra(key, value);
        }
    }

    /**
     * Checks the table first, so an unknown type such as "gallery" fails with a message naming it
     * instead of a failed lookup.
     */
    public static Intent createIntent(GuideUri guideUri, String type, Context context) {
        if (!FACTORIES.containsKey(type)) throw new CouldNotCreateIntentException("Module '" + type + "' does not exist.");

        return FACTORIES.get(type).createIntent(guideUri, context);
    }
}
