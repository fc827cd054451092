/*
 * Registers the current user as an attendee of a guide and caches the result in private
 * SharedPreferences, keyed by user id and guide id. onAppStart creates the process-wide instance,
 * which subscribes to session state changes. On each change, if a user and a guide are set, it
 * calls registerUserIfNeeded, which either enqueues a registration request or posts
 * GuideSetupNotNeededEvent. A usable response marks the pair registered and stores the attendee
 * id, the import id and a consent-prompted flag. It then posts GuideSetupEvent or
 * GuideSetupNotNeededEvent, followed by UserRegisteredForGuideEvent. Most readers key on
 * GlobalsUtil's current user and guide id.
 */
package com.sydato.android.attendance.util;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.sydato.android.attendance.model.RegisterUserBody;
import com.sydato.android.attendance.model.RegisterUserResponse;
import com.sydato.android.privacy.GuideSetupEvent;
import com.sydato.android.privacy.GuideSetupNotNeededEvent;
import com.sydato.attendees.event.UserRegisteredForGuideEvent;
import com.sydato.models.User;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.SmartObserver;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterUserManager implements SmartObserver<String> {

    public static final String SHARED_PREFS_NAME = "RegisterUser";

    /**
     * Null until onAppStart runs; get returns this field as it is.
     */
    private static RegisterUserManager INSTANCE;

    private final SharedPreferences SHARED_PREFERENCES;
    /**
     * With userId 7 and guideId 42 this formats to "7_42". The bare key marks registration, and
     * prefixed variants hold the cached details.
     */
    private static final String SHARED_PREFS_KEY = "%d_%d";

    private AttendanceApi api = RetrofitProvider.newBuilderApi(AttendanceApi.class);

    public RegisterUserManager(Context context) {
        this.SHARED_PREFERENCES = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        // Every instance subscribes itself, so update runs on each session state change.
        BaseSessionState.getInstance().addObserver(this);
    }

    private String generateKey(int userId, long guideId) {
        return String.format(SHARED_PREFS_KEY, userId, guideId);
    }

    public static RegisterUserManager get() {
        return INSTANCE;
    }

    /**
     * These key helpers read the current user's id, so they need a signed-in user. Each produces a
     * key per user and guide, for example "attendeeId-7_42".
     */
    private String getAttendeeIdKey(long guideId) {
        return "attendeeId-" + generateKey(GlobalsUtil.CURRENT_USER.getId(), guideId);
    }

    private String getConsentPromptedKey(long guideId) {
        return "consentPrompted-" + generateKey(GlobalsUtil.CURRENT_USER.getId(), guideId);
    }

    private String getGuidePrivacyPromptKey(long guideId) {
        return "guidePrivacyPrompt-" + generateKey(GlobalsUtil.CURRENT_USER.getId(), guideId);
    }

    private String getImportIdKey(long guideId) {
        return "importId-" + generateKey(GlobalsUtil.CURRENT_USER.getId(), guideId);
    }

    /**
     * The stored value is always true; shouldRegister checks only whether the key exists.
     */
    private void markRegistered(int userId, long guideId) {
        SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();
        editor.putBoolean(generateKey(userId, guideId), true);
        editor.apply();
    }

    public static void onAppStart(Context context) {
        INSTANCE = new RegisterUserManager(context);
    }

    /**
     * The attendee id and the consent flag are written through one editor, and the import id
     * through its own editor in persistImportId. The flag is true whenever the server returned any
     * privacyConsent value.
     */
    private void persistAttendeeDetails(RegisterUserResponse response, int guideId) {
        SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();
        editor.putLong(getAttendeeIdKey(guideId), response.attendeeId);
        persistImportId(response, guideId);
        editor.putBoolean(getConsentPromptedKey(guideId), response.privacyConsent != null);
        editor.apply();
    }

    private void persistImportId(RegisterUserResponse response, int guideId) {
        SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();
        editor.putString(getImportIdKey(guideId), response.importId);
        editor.apply();
    }

    /**
     * Both callbacks delegate to the public onResponse and onFailure, passing along the guide's
     * id.
     */
    private void registerUser(final Guide guide) {
        Call<RegisterUserResponse> call = api.registerUser(new RegisterUserBody(guide));
        call.enqueue(new Callback<RegisterUserResponse>() {
            @Override
            public void onResponse(@NonNull Call<RegisterUserResponse> call, @NonNull Response<RegisterUserResponse> response) {
                RegisterUserManager.this.onResponse(response, guide.getGuideId());
            }

            @Override
            public void onFailure(@NonNull Call<RegisterUserResponse> call, @NonNull Throwable t) {
                RegisterUserManager.this.onFailure(t);
            }
        });
    }

    private void setConsentPrompted(long guideId) {
        SHARED_PREFERENCES.edit().putBoolean(getConsentPromptedKey(guideId), true).apply();
    }

    /**
     * Prompts only for the guide currently open in GlobalsUtil, and only when the server asks for
     * a privacy prompt and reports no consent yet.
     */
    private boolean shouldPromptForConsent(RegisterUserResponse response, long guideId) {
        return guideId == GlobalsUtil.GUIDE_ID && response.guidePrivacyPrompt && response.privacyConsent == null;
    }

    /**
     * Registration is needed when this user and guide pair is not yet marked and the guide is not
     * a preview.
     */
    private boolean shouldRegister(int userId, Guide guide) {
        return !SHARED_PREFERENCES.contains(generateKey(userId, guide.getGuideId())) && !guide.getIsPreview();
    }

    /**
     * Removes the entries of every user and guide, consent flags included.
     */
    public void clearAllAttendeeData() {
        SHARED_PREFERENCES.edit().clear().apply();
    }

    /**
     * Removes the current user's attendee id, import id and registration marker for the guide; the
     * consent-prompted flag stays.
     */
    public void clearGuideAttendeeData(int guideId) {
        SharedPreferences.Editor editor = SHARED_PREFERENCES.edit();
        editor.remove(getAttendeeIdKey(guideId))
                .remove(getImportIdKey(guideId))
                .remove(generateKey(GlobalsUtil.CURRENT_USER.getId(), guideId))
                .apply();
    }

    public boolean consentPrompted(long guideId) {
        return SHARED_PREFERENCES.getBoolean(getConsentPromptedKey(guideId), false);
    }

    /**
     * Returns -1 when no user is signed in.
     */
    public Long getAccountId() {
        User user = GlobalsUtil.CURRENT_USER;
        if (user != null) {
            return (long) user.getId();
        } else {
            return -1L;
        }
    }

    public long getAttendeeId() {
        return getAttendeeId(GlobalsUtil.GUIDE_ID);
    }

    /**
     * Returns -1 when no user is signed in or no attendee id is stored for the guide.
     */
    public long getAttendeeId(long guideId) {
        if (GlobalsUtil.CURRENT_USER == null) return -1;

        return SHARED_PREFERENCES.getLong(getAttendeeIdKey(guideId), -1);
    }

    /**
     * Returns null when no import id is stored for the current guide.
     */
    public String getImportId() {
        return SHARED_PREFERENCES.getString(getImportIdKey(GlobalsUtil.GUIDE_ID), null);
    }

    public void onFailure(Throwable t) {
        t.printStackTrace();
    }

    /**
     * Responses that are not successful, or that have an empty body, are ignored with no event
     * posted.
     */
    public void onResponse(Response<RegisterUserResponse> response, int guideId) {
        if (response.isSuccessful() && response.body() != null) {
            RegisterUserResponse responseBody = response.body();
            User user = GlobalsUtil.CURRENT_USER;

            // When the attendee id is 0, no user is signed in or the guide id is not positive,
            // nothing is persisted and only the not-needed event is posted.
            if (responseBody == null || responseBody.attendeeId == 0 || user == null || guideId <= 0) {
                new GuideSetupNotNeededEvent(responseBody.attendeeId, getAccountId()).post();
                return;
            }

            markRegistered(user.getId(), guideId);
            persistAttendeeDetails(responseBody, guideId);

            if (shouldPromptForConsent(responseBody, guideId)) {
                new GuideSetupEvent(responseBody.attendeeId, getAccountId()).post();
            } else {
                // Marking consent as prompted makes later shouldRegisterUser checks depend only on
                // the registration marker.
                setConsentPrompted(guideId);
                new GuideSetupNotNeededEvent(responseBody.attendeeId, getAccountId()).post();
            }

            new UserRegisteredForGuideEvent().post();
        }
    }

    /**
     * Skips shouldRegisterUser and always sends a new request; a usable response overwrites the
     * stored values.
     */
    public void refreshAttendeeCache(Guide guide) {
        registerUser(guide);
    }

    public void registerUserIfNeeded(Guide guide) {
        if (shouldRegisterUser(guide)) {
            registerUser(guide);
        } else {
            // Posted with null ids, directly on the default EventBus.
            EventBus.getDefault().post(new GuideSetupNotNeededEvent(null, null));
        }
    }

    /**
     * True when a user and a guide are present and either consent was never prompted or the pair
     * is unregistered. For example, a registered pair whose consent was never prompted still
     * returns true and registers again.
     */
    public boolean shouldRegisterUser(Guide guide) {
        return GlobalsUtil.CURRENT_USER != null
                && guide != null
                && (!consentPrompted(guide.getGuideId()) || shouldRegister(GlobalsUtil.CURRENT_USER.getId(), guide));
    }

    /**
     * The event string is not used; only the current user and guide decide what happens.
     */
    @Override
    public void update(String event) {
        if (GlobalsUtil.CURRENT_USER != null) {
            Guide guide = GlobalsUtil.GUIDE;
            if (guide != null) {
                registerUserIfNeeded(guide);
            }
        }
    }
}
