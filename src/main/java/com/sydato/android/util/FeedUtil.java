/*
 * Static helpers for the guide's social feed. They copy feed cards to the clipboard, turn tag
 * placeholders into readable titles and back, and send analytics events, each stamped with the
 * current guide and organization ids. They also keep a shared static list of upcoming "my
 * schedule" session ids, decide whether feed or session posting is allowed, and run the delete and
 * report requests behind confirmation dialogs. Most methods read global state in GlobalsUtil
 * (GUIDE, GUIDE_ID, GUIDE_OWNER_ID), so a guide must be loaded first. Network calls are enqueued
 * with Retrofit, and their callbacks later show toasts or post a FeedEvent on the EventBus.
 */
package com.sydato.android.util;

import okhttp3.ResponseBody;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.feature.interact.postdetails.PostDetailsActivity;
import com.sydato.android.home.guide_download.GuideDownloadDetailsActivity;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.rest.api.FeedApi;
import com.sydato.android.rest.payload.ReportPayload;
import com.sydato.android.rest.response.GetCommentsResponse;
import com.sydato.models.NaturalKey;
import com.sydato.models.feed.Photo;
import com.sydato.models.feed.Tag;
import com.sydato.models.feed.card.AdminPost;
import com.sydato.models.feed.card.Comment;
import com.sydato.models.feed.card.FeedCard;
import com.sydato.models.feed.card.Post;
import com.sydato.models.feed.card.Posting;
import com.sydato.models.feed.card.Sponsor;
import com.sydato.models.util.ModelUtil;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.GuideOptionPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.cache.FeedCache;
import com.sydato.persistence.cache.PaperCache;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventDao;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.ClipboardUtil;
import com.sydato.util.DateUtil;
import com.sydato.util.DeviceUtil;
import com.sydato.util.ToastUtil;
import com.sydato.util.router.UriLauncher;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.greendao.AbstractDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class FeedUtil {

    /**
     * Tag used for every Log.d line written by the tracking methods below.
     */
    private static String FEED_TRACKING_LOG_TAG = "FEED TRACKING";
    public static final int FEED_POSTING_MAX_CHARS = 255;
    /**
     * Request code that reportPost passes to startActivityForResult, so the hosting activity can
     * tell that a login result came from the report prompt.
     */
    public static final int LOGIN_REQUEST_CODE_REPORT_POST = 12;
    /**
     * Process-wide list shared by all callers and never replaced, only appended to or cleared; the
     * getter hands out this same list, not a copy.
     */
    private static List<Integer> mMyScheduleSessionIds = new ArrayList<>();

    /**
     * Returns the photo only when isPhotoPost accepts the object, which means a Post whose photo
     * has a non-empty URL; a null object or any other object gives null.
     */
    public static Photo getPhotoFromPhotoPost(Object object) {
        if (isPhotoPost(object)) {
            return ((Post)object).getPhoto();
        }
        return null;
    }

    /**
     * The clipboard label is built from the card and its id, for example the localized POST string
     * plus id 42 gives "Post 42". The copied body has tag placeholders replaced by their backup
     * titles. The Post check comes first, so any Post subtype takes that branch. Null cards and
     * other card types copy nothing.
     */
    public static void copy(Context context, FeedCard card) {
        if (card != null) {
            if (Post.class.isAssignableFrom(card.getClass())) {
                Post post = (Post) card;
                ClipboardUtil.copyText(context, String.format("%s %s", context.getString(card instanceof Comment ? R.string.COMMENT : R.string.POST), post.getId()),
                        FeedUtil.replaceTagsWithText(post.getText(), post.getTags() != null ? new ArrayList<>(post.getTags().values()) : null).toString());
            } else if (card instanceof AdminPost) {
                // Admin posts copy their title, then a newline, then the de-tagged message.
                AdminPost post = (AdminPost) card;
                ClipboardUtil.copyText(context, String.format("%s %s", context.getString(R.string.POST), post.getId()),
                        String.format("%s\n%s", post.getTitle(), FeedUtil.replaceTagsWithText(post.getMessage(), post.getTags() != null ? new ArrayList<>(post.getTags().values()) : null).toString()));
            } else if (card instanceof Sponsor) {
                // Sponsor cards use the sponsor name as the label and copy the name, the de-tagged
                // text and, if present, the URL, each on its own line.
                Sponsor post = (Sponsor) card;
                StringBuilder copyText = new StringBuilder();
                copyText.append(String.format("%s\n%s", post.getName(), FeedUtil.replaceTagsWithText(post.getText(), post.getTags() != null ? new ArrayList<>(post.getTags().values()) : null).toString()));
                if (!TextUtils.isEmpty(post.getUrl())) {
                    copyText.append(String.format("\n%s", post.getUrl()));
                }
                ClipboardUtil.copyText(context, post.getName(), copyText.toString());
            }
        }
    }

    /**
     * Base builder for every feed analytics event. Guide and organization ids are read from
     * GlobalsUtil at call time, so events sent before a guide is set carry whatever those globals
     * hold. Callers add their own properties and then call build.
     */
    private static TrackerEventBuilder createTrackerEventCommon(String eventName) {
        Log.d(FEED_TRACKING_LOG_TAG, String.format("event name=%s guide id=%s org id=%s", eventName, GlobalsUtil.GUIDE_ID, GlobalsUtil.GUIDE_OWNER_ID));
        return new TrackerEventBuilder()
                .setEvent(eventName)
                .addProperty("guide_id", GlobalsUtil.GUIDE_ID)
                .addProperty("organization_id", GlobalsUtil.GUIDE_OWNER_ID);
    }

    /**
     * All card interactions share one event name. The enum is turned into its string through
     * FEED_INTERACTION_TYPE_MAP, and an enum value missing from the map is sent as null.
     */
    private static TrackerEventBuilder createCardInteractionTrackerEventCommon(String cardType, AnalyticsTrackerUtil.FEED_INTERACTION_TYPE interactionType) {
        Log.d(FEED_TRACKING_LOG_TAG, String.format("card type=%s interaction type=%s", cardType, AnalyticsTrackerUtil.FEED_INTERACTION_TYPE_MAP.get(interactionType)));
        return createTrackerEventCommon("InteractFeedCardInteraction")
                .addProperty("card_type", cardType)
                .addProperty("interaction_type", AnalyticsTrackerUtil.FEED_INTERACTION_TYPE_MAP.get(interactionType));
    }

    public static void trackFeedView() {
        AnalyticsTrackerUtil.trackEvent(createTrackerEventCommon("InteractFeedView").build());
    }

    public static void trackReportPhotoPost(String cardType, int postId, int photoId) {
        Log.d(FEED_TRACKING_LOG_TAG, String.format("post id=%s photo id=%s", postId, photoId));
        AnalyticsTrackerUtil.trackEvent(createTrackerEventCommon("InteractFeedPhotoPostReported")
                .addProperty("card_type", cardType)
                .addProperty("content_id", postId)
                .addProperty("photo_id", photoId)
                .build());
    }

    public static void trackDeletedPhotoPost(String cardType, int postId, int photoId) {
        Log.d(FEED_TRACKING_LOG_TAG, String.format("post id=%s photo id=%s", postId, photoId));
        AnalyticsTrackerUtil.trackEvent(createTrackerEventCommon("InteractFeedPhotoPostDeleted")
                .addProperty("card_type", cardType)
                .addProperty("content_id", postId)
                .addProperty("photo_id", photoId)
                .build());
    }

    /**
     * The third argument is sent as the content_id property, whatever its type.
     */
    public static void trackCardInteraction(String cardType, AnalyticsTrackerUtil.FEED_INTERACTION_TYPE interactionType, Object linkUrl) {
        Log.d(FEED_TRACKING_LOG_TAG, String.format("content id=%s", linkUrl));
        AnalyticsTrackerUtil.trackEvent(createCardInteractionTrackerEventCommon(cardType, interactionType)
                .addProperty("content_id", linkUrl)
                .build());
    }

    /**
     * Same interaction event without a content_id property.
     */
    public static void trackCardInteraction(String cardType, AnalyticsTrackerUtil.FEED_INTERACTION_TYPE interactionType) {
        AnalyticsTrackerUtil.trackEvent(createCardInteractionTrackerEventCommon(cardType, interactionType).build());
    }

    /**
     * likeCount is sent as given; this method does not compute it.
     */
    public static void trackCardLike(String cardType, int postId, int likeCount) {
        Log.d(FEED_TRACKING_LOG_TAG, String.format("content id=%s like count=%s", postId, likeCount));
        AnalyticsTrackerUtil.trackEvent(createTrackerEventCommon("InteractFeedCardLike")
                .addProperty("card_type", cardType)
                .addProperty("content_id", postId)
                .addProperty("like_count", likeCount)
                .build());
    }

    public static void trackCreatedPost(int postId) {
        Log.d(FEED_TRACKING_LOG_TAG, String.format("post id=%s", postId));
        AnalyticsTrackerUtil.trackEvent(createTrackerEventCommon("InteractFeedPostCreated")
                .addProperty("post_id", postId)
                .build());
    }

    public static void trackCreatedComment(int postId, int commentId) {
        Log.d(FEED_TRACKING_LOG_TAG, String.format("post id=%s like comment id=%s", postId, commentId));
        AnalyticsTrackerUtil.trackEvent(createTrackerEventCommon("InteractFeedPostComment")
                .addProperty("post_id", postId)
                .addProperty("comment_id", commentId)
                .build());
    }

    /**
     * Records whether a pull-to-refresh actually reached the network.
     */
    public static void trackRefresh(boolean networkRequestMade) {
        Log.d(FEED_TRACKING_LOG_TAG, String.format("network request made=%s", networkRequestMade));
        AnalyticsTrackerUtil.trackEvent(createTrackerEventCommon("InteractFeedRefresh")
                .addProperty("network_request_made", networkRequestMade)
                .build());
    }

    /**
     * Maps the numeric session types used by session cards to analytics card-type names, for
     * example 10 gives "most_popular_session". Any other value gives an empty string, not null.
     */
    public static String getSessionCardType(int sessionType) {
        switch (sessionType) {
            case 11:
                return "my_schedule";
            case 10:
                return "most_popular_session";
            case 9:
                return "upcoming_session";
            case 12:
                return "limited_space_session";
            default:
                return "";
        }
    }

    /**
     * Writes the card into the feed cache of the current guide, keyed by its product identifier.
     * GlobalsUtil.GUIDE and the card must be non-null, otherwise this throws.
     */
    public static void updateFeedCache(Context context, FeedCard card) {
        PaperCache<FeedCard> cache = new FeedCache(context, GlobalsUtil.GUIDE.getProductIdentifier());
        if (FeedCard.class.isAssignableFrom(card.getClass())) {
            cache.write(card);
        }
    }

    /**
     * Appends without clearing or removing duplicates, so passing [1, 2] twice leaves [1, 2, 1,
     * 2]. Null or empty input changes nothing.
     */
    public static void setMyScheduleSessionIds(List<Integer> sessionIds) {
        if (sessionIds != null && !sessionIds.isEmpty()) {
            mMyScheduleSessionIds.addAll(sessionIds);
        }
    }

    public static void removeAllMyScheduleSessionIds() {
        if (mMyScheduleSessionIds != null && !mMyScheduleSessionIds.isEmpty()) {
            mMyScheduleSessionIds.clear();
        }
    }

    /**
     * Adds the id only if it is not already listed and the matching GuideEvent in the current
     * guide's database starts within the next hour. If the guide, database, session, DAO or event
     * is missing, the method returns without a change.
     */
    public static void addMyScheduleSessionId(Context context, Integer id) {
        if (null == mMyScheduleSessionIds || !mMyScheduleSessionIds.isEmpty() && mMyScheduleSessionIds.contains(id)) {
            return;
        }

        DaoSession databaseSession = null;
        if (null != GlobalsUtil.GUIDE && null != GlobalsUtil.GUIDE.getDatabase(context)) {
            databaseSession = GlobalsUtil.GUIDE.getDatabase(context).getSession();
        }
        AbstractDao guideEventDao = null;
        if (null != databaseSession) {
            guideEventDao = databaseSession.getGuideEventDao();
        }
        if (null != guideEventDao && null != guideEventDao.queryBuilder()) {
            // Looks up the single event with this id; unique() returns null when no row matches.
            GuideEvent guideEvent = (GuideEvent) guideEventDao.queryBuilder().where(GuideEventDao.Properties.Id.eq(id)).unique();
            // The event's guide-zoned start string is first localized for the device, then checked
            // against the next-hour window.
            if (null != guideEvent && DateUtil.isInNextHour(DateUtil.getLocalizedDate(context, guideEvent.getGuideZonedStartTimeString()))) {
                mMyScheduleSessionIds.add(id);
            }
        }
    }

    public static List<Integer> getMyScheduleSessionIds() {
        return mMyScheduleSessionIds;
    }

    public static CharSequence replaceTagsWithText(CharSequence text, List<Tag> allTags) {
        Map<String, String> map = new HashMap<>();
        if (null != allTags && !allTags.isEmpty()) {
            for (Tag tag : allTags) {
                map.put(tag.getTagRepresentation(), tag.getBackupTitle());
            }
        }

        if (!TextUtils.isEmpty(text) && !map.isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            Matcher matcher = getTagMatcher(text);
            while (matcher.find()) {
                // Skipped matches are not lost: the next appendReplacement or appendTail copies
                // them along with the text around them.
                if (!TextUtils.isEmpty(matcher.group()) && map.containsKey(matcher.group())) {
                    // quoteReplacement keeps a '$' or '\' in a title literal instead of reading it
                    // as a group reference.
                    matcher.appendReplacement(buffer, Matcher.quoteReplacement(map.get(matcher.group())));
                }
            }
            // Copies everything after the last replaced placeholder, or the whole text if nothing
            // was replaced.
            matcher.appendTail(buffer);
            text = buffer.toString();
        }

        return text;
    }

    /**
     * Reverse of replaceTextWithTags's partner: every occurrence of a tag's backup title becomes
     * its placeholder, except for session tags, which stay as plain text. Tags are applied in list
     * order, so when one title contains another, the earlier tag's replacement can change what
     * later tags find.
     */
    public static String replaceTextWithTags(String text, List<Tag> allTags) {
        if (TextUtils.isEmpty(text) || null == allTags || allTags.isEmpty()) {
            return text;
        }

        for (Tag tag : allTags) {
            if (text.contains(tag.getBackupTitle()) && !tag.getContentType().equals(NaturalKey.ContentType.SESSION)) {
                text = text.replace(tag.getBackupTitle(), tag.getTagRepresentation());
            }
        }

        return text;
    }

    /**
     * Matches "<@", then any run without a colon, a colon, then any run without '>', then ">". The
     * pattern is compiled again on each call.
     */
    public static Matcher getTagMatcher(CharSequence text) {
        return Pattern.compile("<@[^:]*:[^>]*>").matcher(text);
    }

    /**
     * Does nothing for a null post. Otherwise it asks for confirmation, naming the item in lower
     * case as the localized comment or post word. Only the Delete button sends the request; Cancel
     * just closes the dialog.
     */
    @SuppressLint("StringFormatInvalid")
    public static void deletePost(final Context context, final Post post) {
        if (null == post) {
            return;
        }

        new AlertDialog.Builder(context)
                .setMessage(context.getResources().getString(R.string.ALERT_DELETE_POSTING,
                        context.getResources().getString(post instanceof Comment ? R.string.COMMENT : R.string.POST).toLowerCase()))
                .setPositiveButton(R.string.DELETE, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // A new API instance is built for each confirmed delete.
                        FeedApi feedApi = RetrofitProvider.newBuilderApi(FeedApi.class);
                        int postId = post.getId();
                        Callback<ResponseBody> deletePostCallback = new Callback<ResponseBody>() {
                            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                                if (response.isSuccessful()) {
                                    // Listeners get a DELETED FeedEvent only after the server
                                    // accepts the delete; local lists are not changed here.
                                    EventBus.getDefault().post(new FeedEvent(post, FeedEvent.EventType.DELETED));
                                    ToastUtil.showToastBottom(context, context.getResources().getString(R.string.CONFIRMATION_DELETE_POSTING,
                                            context.getResources().getString(post instanceof Comment ? R.string.COMMENT : R.string.POST)));
                                } else {
                                    // Any non-2xx reply shows a generic error, while a transport
                                    // failure below shows the exception's message.
                                    Toast.makeText(context, R.string.ERROR, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseBody> call, Throwable t) {
                                Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        };

                        // With no logged-in session the request still goes out, carrying an empty
                        // session string instead of null.
                        String sessionId = BaseSessionState.getInstance().getData();
                        if (null == sessionId) {
                            sessionId = "";
                        }
                        feedApi.deletePost(sessionId, postId).enqueue(deletePostCallback);
                    }
                })
                .setNegativeButton(R.string.CANCEL, null)
                .show();
    }

    /**
     * Menu items of the current guide whose purpose is "Guide feed"; the result can be null.
     */
    @Nullable
    public static List<GuideMenuItem> getFeedMenuItems(Context context) {
        return GuideUtil.getMenuItemsWithPurpose(context, GlobalsUtil.GUIDE, "Guide feed");
    }

    /**
     * The feed counts as enabled only when the context is non-null and at least one feed menu item
     * exists.
     */
    public static boolean isFeedEnabled(Context context) {
        if (context != null) {
            List<GuideMenuItem> items = getFeedMenuItems(context);
            return (null != items && !items.isEmpty());
        }
        return false;
    }

    /**
     * Name of the first feed menu item, or null when the feed is off. The menu is looked up twice,
     * once inside isFeedEnabled and once here.
     */
    @Nullable
    public static String getFeedTitle(Context context) {
        if (isFeedEnabled(context)) {
            List<GuideMenuItem> items = getFeedMenuItems(context);
            if (null != items && !items.isEmpty()) {
                return items.get(0).getName();
            }
        }
        return null;
    }

    /**
     * True only when option data exists for the current guide id and says feed posting is off;
     * missing data counts as posting allowed.
     */
    public static boolean isInteractPostingDisabled() {
        GuideOptionPersistence guideOptionPersistence = null;
        if (Persistence.GUIDE_OPTION_PERSISTENCE != null) {
            guideOptionPersistence = Persistence.GUIDE_OPTION_PERSISTENCE.get(GlobalsUtil.GUIDE_ID);
        }
        return guideOptionPersistence != null && guideOptionPersistence.feedPostingDisabled();
    }

    /**
     * Opens the guide's database session and delegates; the guide must be non-null.
     */
    public static boolean isSessionUserPostingDisabled(Context context, Guide guide, long sessionId) {
        return isSessionUserPostingDisabled(guide.getDatabase(context).getSession(), sessionId);
    }

    public static boolean isSessionUserPostingDisabled(DaoSession session, long sessionId) {
        // Disabled when the guide disables session posting or the session is not found;
        // otherwise the session's own setting decides.
        boolean postingDisabled = true;

        GuideOptionPersistence guideOptionPersistence = null;
        if (Persistence.GUIDE_OPTION_PERSISTENCE != null) {
            guideOptionPersistence = Persistence.GUIDE_OPTION_PERSISTENCE.get(GlobalsUtil.GUIDE_ID);
        }
        GuideEvent event;
        if (guideOptionPersistence != null && guideOptionPersistence.sessionPostingDisabled()) {
            return true;
        } else if ((event = session.getGuideEventDao().queryBuilder().where(GuideEventDao.Properties.Id.eq(sessionId)).unique()) != null) {
            postingDisabled = event.getSessionDiscussionPostingDisabled();
        }

        return postingDisabled;
    }

    /**
     * A Post counts as a photo post only if it has a photo and that photo's URL is non-empty.
     */
    public static boolean isPhotoPost(Object object) {
        if (null != object && object instanceof Post) {
            Post post = (Post) object;
            return post.getPhoto() != null && !TextUtils.isEmpty(post.getPhoto().getUrl());
        }
        return false;
    }

    /**
     * Opens the content behind a notification. If the guide is not downloaded, the user is offered
     * a download screen and nothing else happens. Otherwise the app first switches to the right
     * space and guide through URI launches. The content then opens on the main thread after a
     * short background wait. spaceUid must be non-null because isEmpty is called on it.
     */
    public static void openNotificationCenterAlert(@NonNull final Context context, final int guideId, final String spaceUid, final String contentType, final int objectId) {
        final Guide guide = GuideSet.get().getDownloadedWithId(guideId);
        if (guide == null) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.OPEN_GUIDE_MESSAGE)
                    .setMessage(R.string.ALERT_DIFFERENT_GUIDE_MESSAGE)
                    .setPositiveButton(R.string.DOWNLOAD, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The download screen gets the guide id and space uid so it can
                            // continue from this notification.
                            final Intent intent = GuideDownloadDetailsActivity.Companion.makeIntent(context, guideId, spaceUid, null);
                            context.startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.CANCEL, null)
                    .show();
            return;
        }

        // An empty spaceUid means no space switch; otherwise the space URI is launched only when
        // it differs from the current space.
        if (!spaceUid.isEmpty() && !spaceUid.equals(SpacesManager.get().getCurrentSpace().getUid())) {
            UriLauncher.launch(String.format("gb://space/%s/", spaceUid), context);
        }

        // The guide URI is also launched when the ids match but the app is not currently inside a
        // guide.
        if (GlobalsUtil.GUIDE_ID != guideId || !GlobalsUtil.isInGuide()) {
            UriLauncher.launch(String.format("gb://guide/%d/", guideId), context);
        }

        AsyncTask<Void, Void, Object> t = new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                // short delay before the notification content is opened
                try {
                    // An interrupt just ends the wait early; onPostExecute still runs.
                    Thread.sleep(5);
                } catch (InterruptedException e) {

                }
                return null;
            }

            @Override
            protected void onPostExecute(Object object) {
                // PSI content opens the event screen directly; every other content type is fetched
                // from the server together with its comments.
                if (contentType.equals(NaturalKey.sContentTypeMap.get(NaturalKey.ContentType.PSI))) {
                    openPSI(context, guideId, objectId);
                } else {
                    FeedApi feedApi = RetrofitProvider.newBuilderApi(FeedApi.class);
                    Callback<GetCommentsResponse> commentsCallback = new Callback<GetCommentsResponse>() {
                        public void onResponse(Call<GetCommentsResponse> call, Response<GetCommentsResponse> response) {
                            if (response.isSuccessful() && null != response.body()) {
                                GetCommentsResponse body = response.body();
                                FeedCard card = body.getFeedCard();
                                if (null != card) {
                                    // Only Posting cards receive the fetched comment list, and
                                    // only when the response includes one.
                                    if (card instanceof Posting) {
                                        if (null != body.getComments()) {
                                            ((Posting) card).setComments(body.getComments());
                                        }
                                    }
                                    // The card is cached under the notification's guide, and its
                                    // comment timestamp is refreshed, so the detail screen starts
                                    // from current data.
                                    FeedCache feedCache = new FeedCache(context, guide.getProductIdentifier());
                                    feedCache.write(card);
                                    feedCache.updateLastTimeCommentsUpdated(ModelUtil.getIdForObject(card));
                                    // The global guide is switched before the activity starts, so
                                    // the detail screen sees the notification's guide as current.
                                    GlobalsUtil.setGuide(guide);
                                    PostDetailsActivity.start(context, card, false, null);
                                }
                            }
                        }

                        // Network failures are ignored, so nothing opens and the user sees no
                        // message.
                        public void onFailure(Call<GetCommentsResponse> call, Throwable t) {
                        }
                    };
                    feedApi.getComments(guide.getProductIdentifier(), contentType, objectId).enqueue(commentsCallback);
                }
            }
        };
        t.execute();
    }
    public static void openPSI(Context context, int guideId, int objectId) {
        UriLauncher.launch(String.format("gb://guide/%d/event/?id=%d&type=meet", guideId, objectId), context);
    }


    /**
     * Reporting requires a login unless the client uses gated SSO. Without one, the user is
     * prompted to log in and the method returns without reporting. Objects that are not Posts are
     * ignored. Otherwise the post id is reported together with the device id and the current
     * guide's product identifier.
     */
    public static void reportPost(Context context, Object object) {
        if (!AccountUtil.isGatedSSOClient() && !BaseSessionState.getInstance().isUserLoggedIn()) {
            new AlertDialog.Builder(context).setMessage(R.string.LOGIN_TO_REPORT_POST)
                    .setPositiveButton(R.string.LOG_IN, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            final Intent profileIntent = UriLauncher.getIntent("gb://profile", context);

                            // Resolves the Activity behind the context, which may be a wrapper;
                            // the cast and the calls after it assume an Activity is found.
                            final Activity activity = (Activity) FragmentComponentManager.findActivity(context);
                            ActivityCompat.startActivityForResult(activity, profileIntent, LOGIN_REQUEST_CODE_REPORT_POST, null);
                            // Marks the current activity's result as OK, carrying the profile
                            // intent, right after the login screen is launched.
                            activity.setResult(Activity.RESULT_OK, profileIntent);
                        }
                    })
                    .setNegativeButton(R.string.CANCEL, null)
                    .show();
            return;
        }

        if (!(object instanceof Post)) {
            return;
        }

        int postId = ((Post) object).getId();

        FeedApi feedApi = RetrofitProvider.newBuilderApi(FeedApi.class);

        Callback<ResponseBody> commentsCallback = new Callback<ResponseBody>() {
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> o) {
                // A successful reply with no body, such as Retrofit's null body for 204 or 205
                // responses, is shown as an error rather than a success.
                if (o.isSuccessful()) {
                    if (null != o.body()) {
                        ToastUtil.showToastBottom(context, context.getResources().getString(R.string.REPORTED_SUCCESSFULLY));
                    } else {
                        ToastUtil.showToastBottom(context, R.string.ERROR);
                    }
                }
                else {
                    // HTTP errors show the response status message directly.
                    Toast.makeText(context, o.message(), Toast.LENGTH_SHORT).show();
                }
            }

            public void onFailure(Call<ResponseBody> call, Throwable e) {
                Toast.makeText(context, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        };
        // GlobalsUtil.GUIDE must be set here, since its product identifier goes into the report
        // payload.
        feedApi.reportComment(DeviceUtil.getDeviceId(context), postId, new ReportPayload(GlobalsUtil.GUIDE.getProductIdentifier())).enqueue(commentsCallback);
    }
}
