/*
 * Coordinates app-wide state for process start, guide open and close, and user sign-in and
 * sign-out. onAppCreate sets up crash reporting, time, persistence, spaces, Retrofit, analytics,
 * push, permissions and routing in an order where later steps read what earlier steps installed,
 * and it registers onGuideOpen as GuideActivity's open listener. Sign-in and sign-out store or
 * clear the JWT in BaseSessionState and rebuild the auth handler that reads it. They then fan out
 * to chat, push, sync and permissions and post sticky EventBus events. The Retrofit hooks built
 * here (app info, request signer, auth handler, current guide provider) read Settings,
 * BillingSessionState, BaseSessionState and GlobalsUtil each time they are called.
 */
package com.sydato.android.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.DrawableRes;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.sydato.analytics.AnalyticsTrackerFactory;
import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.android.R;
import com.sydato.android.admin.AdminActivity;
import com.sydato.android.admin.ui.AdminFragmentProvider;
import com.sydato.android.app.KinesisActivityLifecycleCallbacks;
import com.sydato.android.app.activity.FeedActivity;
import com.sydato.android.app.activity.GoogleMapsActivity;
import com.sydato.android.app.activity.MapActivity;
import com.sydato.android.app.activity.WebActivity;
import com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity;
import com.sydato.android.app.activity.guide.details.poi.GeneralInfoActivity;
import com.sydato.android.app.activity.guide.details.session.MyScheduleUpdateEvent;
import com.sydato.android.app.activity.tour.TourActivity;
import com.sydato.android.app.activity.tour.TourFragmentProvider;
import com.sydato.android.app.receiver.EventAlertAlarm;
import com.sydato.android.appReview.persistence.AppReviewDataPersister;
import com.sydato.android.appReview.persistence.AppReviewRequestManager;
import com.sydato.android.attendance.util.GuideAccessManager;
import com.sydato.android.attendance.util.RegisterUserManager;
import com.sydato.android.billing.BillingKey;
import com.sydato.android.billing.BillingPingSigner;
import com.sydato.android.billing.BillingSessionState;
import com.sydato.android.controller.AlbumProvider;
import com.sydato.android.controller.AttendeesProvider;
import com.sydato.android.controller.CustomListItemProvider;
import com.sydato.android.controller.CustomListItemsProvider;
import com.sydato.android.controller.EventProvider;
import com.sydato.android.controller.FcmPush;
import com.sydato.android.controller.FeedProvider;
import com.sydato.android.controller.GeneralInfoProvider;
import com.sydato.android.controller.GoogleMapsProvider;
import com.sydato.android.controller.InboxProvider;
import com.sydato.android.controller.LeaderboardProvider;
import com.sydato.android.controller.MapProvider;
import com.sydato.android.controller.NotesProvider;
import com.sydato.android.controller.RssProvider;
import com.sydato.android.controller.TodoProvider;
import com.sydato.android.controller.WebProvider;
import com.sydato.android.controller.analytics.KinesisTracker;
import com.sydato.android.controller.urilauncher.AppLauncherProvider;
import com.sydato.android.feature.attendee.AttendeesActivity;
import com.sydato.android.feature.custom_list_items.CustomListItemsActivity;
import com.sydato.android.feature.inbox.view.InboxActivity;
import com.sydato.android.feature.leaderboard.LeaderboardActivity;
import com.sydato.android.feature.notes.note_list.NotesActivity;
import com.sydato.android.feature.photos.album.AlbumActivity;
import com.sydato.android.feature.rss.RssActivity;
import com.sydato.android.feature.todo.TodoActivity;
import com.sydato.android.manager.chat.ChatManager;
import com.sydato.android.manager.chat.SharedPreferencesChatManagerPersister;
import com.sydato.android.model.LegacyUserSignInResponse;
import com.sydato.android.network.LogoutUser;
import com.sydato.android.rest.api.ChatApi;
import com.sydato.android.schedule.ScheduleFeatureModule;
import com.sydato.android.schedule.details.SessionActivity;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.android.session_verification.util.GuidePermissionRevokedDialogBuilder;
import com.sydato.android.spaces.AssetsDefaultThemeProvider;
import com.sydato.android.spaces.DefaultSpace;
import com.sydato.android.spaces.GuidebookSessionStateHelper;
import com.sydato.android.spaces.SpaceTrackerEventBuilder;
import com.sydato.android.sync.LikeSync;
import com.sydato.attendees.CurrentUserPublicVisibilityEvents;
import com.sydato.attendees.checkin.UpdatePublicVisibilityRequest;
import com.sydato.common.BaseGuidebookApplication;
import com.sydato.common.presenter_utils.AndroidHandler;
import com.sydato.experiments.ExperimentsCacheManager;
import com.sydato.experiments.SharedPrefsExperimentsPersister;
import com.sydato.models.Attendee;
import com.sydato.models.GBPermission;
import com.sydato.models.Image;
import com.sydato.models.LegacyErrorResponse;
import com.sydato.models.User;
import com.sydato.module_common.FeatureModule;
import com.sydato.module_common.activity.GuideActivity;
import com.sydato.permissions.DaoPermissionPersister;
import com.sydato.permissions.PermissionApi;
import com.sydato.permissions.PermissionManager;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.DaoSession;
import com.sydato.persistence.FastDateTimeZoneProvider;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideToSpaceRelation;
import com.sydato.persistence.GuideToSpaceRelationDao;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.Push;
import com.sydato.persistence.SessionState;
import com.sydato.persistence.Space;
import com.sydato.persistence.SpaceDao;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.cache.PaperCache;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.guide.updater.UpdateApi;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.migration.Utils;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.spaces.AndroidSpaceFilePersister;
import com.sydato.persistence.spaces.DaoSpaceDbPersister;
import com.sydato.persistence.spaces.SharedPrefsCurrentSpacePersister;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.updatemanager.UpdateManager;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.ApiUtil;
import com.sydato.rest.ApiUtils;
import com.sydato.rest.RequestQueue;
import com.sydato.rest.Settings;
import com.sydato.rest.rest.BuilderInterceptor;
import com.sydato.rest.rest.GuideCallAdapterFactory;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.rxdownloader.RxDownloader;
import com.sydato.survey.SurveyActivity;
import com.sydato.survey.SurveyProvider;
import com.sydato.ui.theme.ThemeManager;
import com.sydato.util.CrashlyticsUtil;
import com.sydato.util.DateProvider;
import com.sydato.util.LocaleUtil;
import com.sydato.util.NotificationChannelManager;
import com.sydato.util.SharedPreferencesUtil;
import com.sydato.util.Util;
import com.sydato.util.eventbus.CurrentUserUpdatedEvent;
import com.sydato.util.router.FragmentResolver;
import com.sydato.util.router.UriLauncher;
import com.squareup.picasso.Picasso;
import com.instacart.library.truetime.TrueTime;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import net.danlew.android.joda.JodaTimeAndroid;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Manages changes in users or guides in the app.
 */
public class AppStateUtil {

    /**
     * Always returns false, so isFirstLaunch depends only on the stored flag; returning true would
     * make every call report a first launch while the flag is still written.
     */
    public static boolean isAlwaysFirstLaunch(Context context) {
        return false;
    }

    /**
     * Returns true if the app has not been launched before. Relies on the SharedPreferences
     * key "app_not_first_launch": if it has not been set yet, it is set to true and this
     * returns true. Later calls return false unless {@link #isAlwaysFirstLaunch(Context)} is true.
     */
    public static boolean isFirstLaunch(Context context) {
        boolean overriddenFirstLaunch = isAlwaysFirstLaunch(context);
        boolean savedFirstLaunch = SharedPreferencesUtil.getBooleanPreference(context, "app_not_first_launch");
        // The stored key records that a launch already happened, so this variable holds the
        // opposite of its name: false means no launch was recorded yet, and the flag is written
        // true at once so the next call reads true.
        if (!savedFirstLaunch) {
            SharedPreferencesUtil.setPreference(context, "app_not_first_launch", true, SharedPreferencesUtil.PREF_TYPE.BOOLEAN);
        }
        // Worked case: the first call reads false, writes true and returns true; the second call
        // reads true and returns false, because the override is false.
        return !savedFirstLaunch || overriddenFirstLaunch;
    }

    /**
     * Does nothing for a non-positive id, a null context or a signed-out user. Otherwise it queues
     * a request for the current user's attendee record in that guide, passing the id as an int,
     * and on success stores the checked-in flag in CurrentUserPublicVisibilityEvents under the
     * same guide id.
     */
    public static void checkPublicVisibilityForGuide(Context ctx, long guideId) {
        if (guideId > 0 && ctx != null) {
            if (BaseSessionState.getInstance().isUserLoggedIn()) {
                RequestQueue.getInstance().queue(new UpdatePublicVisibilityRequest.GetPublicVisibility(ctx, (int) guideId) {
                    @Override
                    public void onError(LegacyErrorResponse errorResponse) {
                        super.onError(errorResponse);
                    }

                    @Override
                    public void onSuccess(Attendee result) {
                        super.onSuccess(result);
                        // A null attendee leaves the stored visibility as it was.
                        if (result != null) {
                            CurrentUserPublicVisibilityEvents.getInstance().setPublicVisibility(guideId, result.isCheckedIn());
                        }
                    }
                });
            }
        }
    }

    /**
     * Overload used by onGuideOpen that skips a null guide and forwards the guide's id to the
     * public method, which applies the remaining guards.
     */
    private static void checkPublicVisibilityForGuide(Context ctx, Guide guide) {
        if(guide != null) {
            checkPublicVisibilityForGuide(ctx, guide.getGuideId());
        }
    }

    /**
     * Runs when a guide is opened, including through GuideActivity via the listener set in
     * onAppCreate. The guide is stored in GlobalsUtil first, then the check-in, registration,
     * access, last-open date, permission and analytics steps run for it. Only the check-in step
     * tolerates null; registerGuideProperty calls guide.getGuideId(), so a null guide is not
     * expected here.
     */
    public static void onGuideOpen(Context context, Guide guide) {
        GlobalsUtil.setGuide(guide);
        // Check the user's check-in status
        checkPublicVisibilityForGuide(context, guide);
        RegisterUserManager.get().registerUserIfNeeded(guide);
        GuideAccessManager.get().onGuideOpened(guide);
        GuideUtil.refreshGuideLastOpenDate(context, guide);
        PermissionManager.getInstance().checkPermissions(guide);
        registerGuideProperty(guide);
    }

    /**
     * Undoes the global and analytics parts of onGuideOpen: GlobalsUtil forgets the guide and the
     * guide_id property registered at open is removed.
     */
    public static void onGuideClosed(){
        GlobalsUtil.onGuideClosed();
        unregisterGuideProperty();
    }

    /**
     * Cue up all tasks which must be executed as we log in a user.
     *
     * @param userSignInResponse ignored if null
     * @param context            needs to not be null
     */
    public static void onUserSignedIn(LegacyUserSignInResponse.Data userSignInResponse, Context context) {
        // A null response is ignored; otherwise its JWT and user go to the three-argument
        // overload.
        if (userSignInResponse != null) {
            onUserSignedIn(userSignInResponse.getJwt(), userSignInResponse.getUser(), context);
        }
    }

    /**
     * Stores the user's JWT and, if a user is given, makes it the current user and
     * runs the sign-in tasks.
     *
     * @param userSignInResponse the user's JWT
     * @param currentUser        the signed-in user, may be null
     * @param context            nothing is done if null
     */
    public static void onUserSignedIn(String userSignInResponse,
                                      User currentUser,
                                      Context context) {
        if (context != null) {
            // The handler built by createAuthHandler reads the JWT from BaseSessionState on each
            // call, so storing it here is what later requests pick up. The handler is rebuilt from
            // the application instance, not from the given context.
            BaseSessionState.getInstance().setData(userSignInResponse);
            ApiUtils.updateAuthToken(context, createAuthHandler(BaseGuidebookApplication.INSTANCE));
            // With a null user only the token is updated: no current user, analytics properties,
            // chat, sync or events.
            if (currentUser != null) {
                AccountUtil.setCurrentUser(context, currentUser);
                AnalyticsTrackerUtil.registerPersistentProperty("guide_user_id", currentUser.getLegacyUserId());
                AnalyticsTrackerUtil.registerPersistentProperty("guide_user_gender", AccountUtil.getGenderTrackingValue(currentUser.getGender()));

                ChatManager.INSTANCE.login(context, null);
                AccountUtil.sync(context);
                Push.get().refresh();
                resetAttendeeAlertBannerShown(context);
                // Uses the id of the guide open at sign-in; the guideId > 0 guard in
                // checkPublicVisibilityForGuide skips the request when this id is not positive.
                checkPublicVisibilityForGuide(context, GlobalsUtil.GUIDE_ID);
                LikeSync.syncLikes(context);
                ScheduleUtil.updateAdHocScheduleItems(context);
                // Both steps take GlobalsUtil.GUIDE, so registration and permissions are refreshed
                // for the guide open at sign-in under the new user.
                RegisterUserManager.get().registerUserIfNeeded(GlobalsUtil.GUIDE);
                PermissionManager.getInstance().onCurrentUserChanged(GlobalsUtil.GUIDE);
                // Sticky posts keep the latest event, so subscribers that register after sign-in
                // still receive it.
                EventBus.getDefault().postSticky(new CurrentUserUpdatedEvent());
                EventBus.getDefault().postSticky(new MyScheduleUpdateEvent());
            }
        }
    }

    /**
     * Cue up all tasks which must be executed as we log out a user.
     *
     * @param context needs to not be null
     */
    public static void onUserSignedOut(Context context) {
        // Requests still waiting in the queue are dropped before logout runs and before the
        // session data is cleared.
        RequestQueue.getInstance().clear();
        LogoutUser.logout(context);
        AccountUtil.setCurrentUser(context, null);
        // Clearing BaseSessionState changes what the auth handler's getJwt returns; the handler is
        // then rebuilt and handed to ApiUtils, as at sign-in.
        BaseSessionState.getInstance().clearData();
        ApiUtils.updateAuthToken(context, createAuthHandler(BaseGuidebookApplication.INSTANCE));
        RegisterUserManager.get().clearAllAttendeeData();
        CurrentUserPublicVisibilityEvents.getInstance().clearData();
        AccountUtil.clearSyncData(context);
        ScheduleUtil.cancelAllAlarms(context);
        AnalyticsTrackerUtil.unregisterPersistentProperty("guide_user_id");
        // The user id property is removed, while gender is set to "unknown" rather than removed.
        AnalyticsTrackerUtil.registerPersistentProperty("guide_user_gender", "unknown");

        ChatManager.INSTANCE.logout();
        Push.get().refresh();
        CurrentUserPublicVisibilityEvents.getInstance().clearData();
        resetAttendeeAlertBannerShown(context);
        // Permissions are re-evaluated for the open guide with no user, and the same sticky events
        // as at sign-in are posted so subscribers see the signed-out state.
        PermissionManager.getInstance().onCurrentUserChanged(GlobalsUtil.GUIDE);
        EventBus.getDefault().postSticky(new CurrentUserUpdatedEvent());
        EventBus.getDefault().postSticky(new MyScheduleUpdateEvent());
    }

    /**
     * Reapplies the saved locale when the app configuration changes.
     */
    public static void onAppConfigurationChanged(Context context, Configuration configuration) {
        LocaleUtil.setLocaleFromPref(context);
    }


    /**
     * Runs once at process start. Several steps depend on earlier ones having installed a
     * singleton or a setting, as noted below, so reordering needs care.
     */
    public static void onAppCreate(Application application) {

        // The default FirebaseApp is initialised before the Crashlytics calls below, which use it.
        FirebaseApp.initializeApp(application);
        // The commit hash and version name are handed to crash reporting so reports can be matched
        // to a build.
        String commitLog = Build.getCommitHash(application);
        String version = application.getString(R.string.gb_version_name);

        CrashlyticsUtil.enableCrashReporting(application.getApplicationContext(), commitLog, version);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // JodaTimeAndroid.init sets up Joda time zone data before FastDateTimeZoneProvider and any
        // later date handling.
        JodaTimeAndroid.init(application);
        FastDateTimeZoneProvider.initialize();

        SessionState.setInstance(application);
        initRouters(application);
        PaperCache.initPaper(application);

        Persistence.setApplication(application);
        Persistence.setSessionState(BaseSessionState.getInstance());
        Persistence.setCurrentUserProvider(new GlobalsUtilCurrentUserProvider());

        // Configures the TrueTime builder with a shared preferences cache, a 3000 ms connection
        // timeout and the time.google.com NTP host.
        TrueTime.build().withSharedPreferencesCache(application).withConnectionTimeout(3000).withNtpHost("time.google.com");

        // SpacesManager is set up before initDefaultSpace, PermissionManager.init and the app
        // info's getCurrentSpaceUid call SpacesManager.get().
        SpacesManager.init(
                new AndroidSpaceFilePersister(application),
                new DaoSpaceDbPersister(application),
                new SharedPrefsCurrentSpacePersister(application),
                new AssetsDefaultThemeProvider(application),
                new GuidebookSessionStateHelper()
        );

        // ApiUtil.init below reads back the Gson set here. The app info, auth handler, signer and
        // guide provider are installed before any API interface is built with newBuilderApi.
        RetrofitProvider.setDefaultGson(GBGsonBuilder.build());
        RetrofitProvider.setAppInfo(createAppInfo(application));
        RetrofitProvider.setAuthHandler(createAuthHandler(application));
        RetrofitProvider.setSigner(createRequestSigner(application));
        RetrofitProvider.setCurrentGuideProvider(createCurrentGuideProvider());
        RetrofitProvider.setHandler(new AndroidHandler());
        ApiUtil.init(RetrofitProvider.getGson());
        ApiUtils.init(application, createAuthHandler(application), createAppInfo(application));
        KinesisTracker kinesisTracker = new KinesisTracker(application);
        // The same KinesisTracker instance backs AnalyticsTrackerFactory and the lifecycle
        // callbacks registered next.
        AnalyticsTrackerFactory.getInstance().setTracker(kinesisTracker);

        application.registerActivityLifecycleCallbacks(new KinesisActivityLifecycleCallbacks(kinesisTracker));

        AnalyticsTrackerUtil.setDeviceIdProperty(application);
        initDefaultSpace(application);
        ExperimentsCacheManager.initialize(new SharedPrefsExperimentsPersister(application));

        AppReviewRequestManager.initialize(new DateProvider(), new AppReviewDataPersister(application));
        // The database is initialised before updateGuideSpaceRelations opens a session on it later
        // in this method.
        GuidebookDatabase.initialize(application);
        GuideSet.initialize(application, BaseSessionState.getInstance(), EventAlertAlarm.class);
        // An older install's tasks and alerts move into the sync tables; once moved, their legacy
        // tables are gone and later starts move nothing.
        Utils.migrateToSyncDb(application, BaseSessionState.getInstance(), EventAlertAlarm.class);

        ScheduleUtil.initialize(application);

        LocaleUtil.setLocaleFromPref(application); // set locale in case it changed
        // Globals are reset before the cached user is loaded into them further down.
        GlobalsUtil.reset(); // clear Globals
        // Both default hosts get a trailing slash and are assigned before the first newBuilderApi
        // call, which is for ChatApi on the next line.
        RetrofitProvider.BASE_URL_DEFAULT = Settings.getAPIHost(application) + "/";
        RetrofitProvider.MARIE_URL_DEFAULT = Settings.getMetricsHost(application) + "/";
        ChatManager.INSTANCE.init(application, RetrofitProvider.newBuilderApi(ChatApi.class), new SharedPreferencesChatManagerPersister(application));
        // The cached user is loaded before setAnalyticsSuperProperties, which reads
        // GlobalsUtil.CURRENT_USER.
        AccountUtil.loadCurrentUserFromCache(application);
        NotificationChannelManager.Companion.initialize(application);
        // The FCM implementation is installed before Push.get() is used to initialise and refresh.
        Push.setPushImplementation(new FcmPush(application));
        Push.get().initialize(application);
        Push.get().refresh();
        // Likes are synced at start only when getJwtForGbst returns false.
        if (!AccountUtil.getJwtForGbst(application)) {
            LikeSync.syncLikes(application);
        }
        resetAttendeeAlertBannerShown(application);
        Util.setMaxTextureSize(application);

        setAnalyticsSuperProperties(application);

        // Downloads run on the io scheduler and deliver results on the Android main thread.
        RxDownloader.init(Schedulers.io(), AndroidSchedulers.mainThread(), 5);

        updateGuideSpaceRelations(application);

        ThemeManager.loadLastTheme();
        GuideAccessManager.get().onAppOpened();
        RegisterUserManager.onAppStart(application);

        application.registerActivityLifecycleCallbacks(new AppInForegroundCallbacks());
        // The forbidden-request listener and the global permission listener below both use
        // PermissionManager.getInstance(), so they come after this init.
        PermissionManager.init(
                new DaoPermissionPersister(application),
                new GlobalsUtilCurrentUserProvider(),
                new SpacesManagerCurrentSpaceProvider(SpacesManager.get()),
                RetrofitProvider.newBuilderApi(PermissionApi.class)
        );

        UpdateManager.init(RetrofitProvider.newBuilderApi(UpdateApi.class));

        RetrofitProvider.guideInterceptor.addOnForbiddenRequestListener(PermissionManager.getInstance());
        PermissionManager.getInstance().addGlobalPermissionListener(new PermissionManager.GlobalPermissionListener() {
            @Override
            public void onPermissionChanged(GBPermission permission, boolean isGranted, String id) {
                // Only a grant of GUIDE_VERIFY_ATTENDEE is handled, passing its id on; revocations
                // and other permissions are ignored by this listener.
                if (permission == GBPermission.GUIDE_VERIFY_ATTENDEE && isGranted) {
                    GuidePermissionRevokedDialogBuilder.Companion.permissionGranted(id);
                }
            }
        });

        // Opening a guide through GuideActivity runs the same steps as onGuideOpen: the global
        // guide, check-in, registration, access and permission steps.
        GuideActivity.setOnGuideOpenListener(AppStateUtil::onGuideOpen);
        // Picasso accepts a singleton only once and only before its default instance is first
        // used, so this call must run once and stay ahead of any image loading.
        Picasso.setSingletonInstance(new Picasso.Builder(application).build());
    }

    /**
     * Each method reads the captured context or a live manager when called, so a changed API host
     * or current space shows up on the next request without rebuilding this object.
     */
    private static BuilderInterceptor.AppInfo createAppInfo(final Context context) {
        return new BuilderInterceptor.AppInfo() {
            @Override
            public String getApiRoot() {
                return Settings.getAPIHost(context);
            }

            @Override
            public String getAppId() {
                return context.getString(R.string.app_id);
            }

            @Override
            public String getAppUID() {
                return context.getString(R.string.app_uid);
            }

            @Override
            public String getCurrentSpaceUid() {
                // With no current space the null dereference is caught and an empty string is
                // returned instead of failing the request.
                try {
                    return SpacesManager.get().getCurrentSpace().getUid();
                } catch (NullPointerException e) {
                    return "";
                }
            }

            @Override
            public String getGuidebookVersion() {
                // The integer version resource is sent as its decimal string.
                return Integer.toString(context.getResources().getInteger(R.integer.gb_version));
            }

            @Override
            public String getUUID() {
                return com.sydato.rest.ApiUtils.getUUID(context);
            }

            @Override
            public String getUUIDHash() {
                return com.sydato.rest.ApiUtils.getUUIDHash(context);
            }

            @Override
            public String getUserAgent() {
                return UserAgentUtil.makeUserAgent(context);
            }
        };
    }

    /**
     * canSign reports whether a billing key is stored. getHash and getSdid fetch the key on every
     * call without that check, so they assume canSign returned true.
     */
    private static BuilderInterceptor.RequestSigner createRequestSigner(final Context context) {
        return new BuilderInterceptor.RequestSigner() {
            private BillingKey getKey() {
                return BillingSessionState.getInstance(context).getKey();

            }

            @Override
            public boolean canSign() {
                return BillingSessionState.getInstance(context).hasKey();
            }

            @Override
            public String getHash(String path) {
                // The request path is signed with whatever billing key is current at call time.
                return BillingPingSigner.sign(path, getKey());
            }

            @Override
            public String getSdid() {
                return BillingSessionState.getInstance(context).getKey().getSDID();
            }
        };
    }

    /**
     * getCurrentProductIdentifier dereferences GlobalsUtil.GUIDE, so it needs hasGuide to be true.
     * Both methods read the guide open at call time.
     */
    private static GuideCallAdapterFactory.CurrentGuideProvider createCurrentGuideProvider() {
        return new GuideCallAdapterFactory.CurrentGuideProvider() {
            @Override
            public String getCurrentProductIdentifier() {
                return GlobalsUtil.GUIDE.getProductIdentifier();
            }

            @Override
            public boolean hasGuide() {
                return GlobalsUtil.GUIDE != null;
            }
        };
    }

    /**
     * Acts only when no space with the app's space_uid exists, such as on a fresh install; an
     * existing space is left untouched.
     */
    private static void initDefaultSpace(android.content.Context context) {
        if (!SpacesManager.get().spaceExists(context.getString(R.string.space_uid))) {
            DefaultSpace space = new DefaultSpace(context);

            SpacesManager.get().add(space);
            // The app home icon is written as the space's "image" file before the space is made
            // current. A write failure throws from saveSpaceImage and stops this method.
            saveSpaceImage(context, space.getUid(), "image", R.drawable.app_home_icon);
            SpacesManager.get().add(space);
            SpacesManager.get().setCurrentSpace(space.getUid());

            // Outside normal builds, track the "download" of the default space
            if (!Build.isNormal(context)) {
                SpaceTrackerEventBuilder tracker = new SpaceTrackerEventBuilder(space, "SpaceDownload");
                tracker.addProperty("did_complete", true);
                AnalyticsTrackerUtil.trackEvent(tracker.build());
            }
        }

    }

    /**
     * isLoginEnabled is read once when the handler is built, while getJwt reads BaseSessionState
     * on every call; sign-in and sign-out build a new handler for ApiUtils.
     */
    private static BuilderInterceptor.AuthHandler createAuthHandler(final Context context) {
        final boolean isLoginEnabled = com.sydato.persistence.buildType.Build.isLoginEnabled(context);
        return new BuilderInterceptor.AuthHandler() {
            @Override
            public String getJwt() {
                return BaseSessionState.getInstance().getData();
            }

            @Override
            public boolean isLoginEnabled() {
                return isLoginEnabled;
            }
        };
    }

    /**
     * Decodes the drawable and writes it as a PNG to the file SpacesManager chooses for this
     * space, name and bitmap size.
     */
    private static void saveSpaceImage(android.content.Context context, String spaceUid, String name, @DrawableRes int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        File file = SpacesManager.get().getFileForImage(spaceUid, name, new Image(bitmap.getWidth(), bitmap.getHeight(), ""));
        try {
            boolean fileReady;
            if (!file.exists()) {
                // Missing parent directories are created first. createNewFile returning false
                // means the file could not be made, which is treated as an error below.
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                fileReady = file.createNewFile();
            } else {
                fileReady = true;
            }
            if (!fileReady) {
                // Both failure paths raise the same unchecked exception, which propagates out
                // through initDefaultSpace and onAppCreate.
                throw new RuntimeException("Not enough space!");
            }
            try (FileOutputStream outputStream = new FileOutputStream(file)) {
                // PNG is lossless, so Bitmap.compress ignores the quality of 100. The
                // try-with-resources closes the stream even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }
        } catch (IOException e) {
            throw new RuntimeException("Not enough space!");
        }
    }

    /**
     * Registers analytics super properties for the device, the app and the signed-in user.
     */
    private static void setAnalyticsSuperProperties(Context context) {
        //device
        AnalyticsTrackerUtil.setDeviceIdProperty(context);
        AnalyticsTrackerUtil.setMinAppVersionProperty(context);
        AnalyticsTrackerUtil.setAppIdProperty(context);
        // The device and app properties above are set without a context check. User properties
        // need a non-null context, a logged-in session and a loaded current user, and they use the
        // same keys as onUserSignedIn.
        if (context != null) {
            if (BaseSessionState.getInstance().isUserLoggedIn()) {
                if(GlobalsUtil.CURRENT_USER != null) {
                    AnalyticsTrackerUtil.registerPersistentProperty("guide_user_id", GlobalsUtil.CURRENT_USER.getLegacyUserId());
                    AnalyticsTrackerUtil.registerPersistentProperty("guide_user_gender", AccountUtil.getGenderTrackingValue(GlobalsUtil.CURRENT_USER.getGender()));
                }
            }
        }
    }

    private static void registerGuideProperty(Guide guide){
        // The numeric guide id is registered as a string under guide_id, which onGuideClosed
        // removes.
        AnalyticsTrackerUtil.registerPersistentPropertyOnce("guide_id", String.valueOf(guide.getGuideId()));
    }

    private static void unregisterGuideProperty(){
        AnalyticsTrackerUtil.unregisterPersistentProperty("guide_id");
    }

    private static void resetAttendeeAlertBannerShown(Context ctx) {
        // Stores false under the banner key; called at app start, sign-in and sign-out.
        SharedPreferencesUtil.setPreference(ctx, "attendee_alert_banner_shown", false, SharedPreferencesUtil.PREF_TYPE.BOOLEAN);
    }

    private static void updateGuideSpaceRelations(Context context) {
        // Opens a fresh session and finds the app's space by space_uid; greenDAO's unique() fails
        // if more than one space matches.
        DaoSession session = new GuidebookDatabase(context).newAppSession();
        AbstractDao<GuideToSpaceRelation, Long> relationDao = session.getGuideToSpaceRelationDao();
        SpaceDao spaceDao = session.getSpaceDao();
        String spaceUid = context.getString(R.string.space_uid);
        Space space = spaceDao.queryBuilder().where(SpaceDao.Properties.Uid.eq(spaceUid)).unique();
        // Link every guide bundle without a space relation to the app's space
        for (File guide : GuideBundle.getGuideBundleDirectories(context)) {
            // Bundles that already have a relation are skipped, so reruns at each start add links
            // only for new bundles. For example, with bundles a and b where a is already linked,
            // only b gets a relation.
            if (relationDao.queryBuilder().where(GuideToSpaceRelationDao.Properties.ProductIdentifier.eq(guide.getName())).count() == 0) {
                GuideToSpaceRelation relation = new GuideToSpaceRelation();
                relation.setProductIdentifier(guide.getName());
                relation.addSpace(space);
                relationDao.insert(relation);
            }
        }
    }

    /**
     * Maps each activity class to the provider FragmentResolver uses for it; the URI launcher
     * provider is set first.
     */
    private static void initRouters(Context context) {
        UriLauncher.setLauncherProvider(new AppLauncherProvider());
        FragmentResolver.registerProvider(CustomListItemsActivity.class, new CustomListItemsProvider());
        FragmentResolver.registerProvider(CustomListItemActivity.class, new CustomListItemProvider());
        FragmentResolver.registerProvider(GeneralInfoActivity.class, new GeneralInfoProvider());
        FragmentResolver.registerProvider(SessionActivity.class, new EventProvider());
        FragmentResolver.registerProvider(AlbumActivity.class, new AlbumProvider());
        FragmentResolver.registerProvider(RssActivity.class, new RssProvider());
        FragmentResolver.registerProvider(TodoActivity.class, new TodoProvider());
        FragmentResolver.registerProvider(MapActivity.class, new MapProvider());
        FragmentResolver.registerProvider(InboxActivity.class, new InboxProvider());
        FragmentResolver.registerProvider(AttendeesActivity.class, new AttendeesProvider());
        FragmentResolver.registerProvider(WebActivity.class, new WebProvider());
        FragmentResolver.registerProvider(NotesActivity.class, new NotesProvider());
        FragmentResolver.registerProvider(GoogleMapsActivity.class, new GoogleMapsProvider());
        FragmentResolver.registerProvider(TourActivity.class, new TourFragmentProvider());
        FragmentResolver.registerProvider(FeedActivity.class, new FeedProvider());
        FragmentResolver.registerProvider(AdminActivity.class, new AdminFragmentProvider());
        FragmentResolver.registerProvider(SurveyActivity.class, new SurveyProvider());
        FragmentResolver.registerProvider(LeaderboardActivity.class, new LeaderboardProvider());

        //Feature Modules
        registerFeatureModule(new ScheduleFeatureModule());

    }

    /**
     * The module supplies both the key class and a new provider, so adding a module takes only a
     * call in initRouters.
     */
    private static void registerFeatureModule(FeatureModule module) {
        FragmentResolver.registerProvider(
            module.getFragmentProviderClass(),
            module.createFragmentProvider()
        );
    }
}
