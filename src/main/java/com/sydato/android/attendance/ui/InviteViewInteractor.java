/*
 * Runs three asynchronous AttendanceApi requests for one fixed guide and space: sending a
 * magic-link email, checking an email against the guide's whitelist, and verifying the signed-in
 * attendee. Each request is enqueued through Retrofit, and its HTTP status code is mapped to
 * exactly one Listener callback, with network failures folded into the error callbacks. verifyUser
 * also records the outcome in GuideAccessManager before it notifies the listener.
 */
package com.sydato.android.attendance.ui;

import okhttp3.ResponseBody;

import com.sydato.android.attendance.model.SendMagicLinkBody;
import com.sydato.android.attendance.model.ValidateEmailBody;
import com.sydato.android.attendance.util.AttendanceApi;
import com.sydato.android.attendance.util.GuideAccessManager;
import com.sydato.models.User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteViewInteractor {

    /**
     * guideId and spaceUid are fixed per instance and included in every request.
     */
    private final AttendanceApi api;
    private final String spaceUid;
    private final int guideId;
    private final Listener listener;
    private final GuideAccessManager guideAccessManager;

    public InviteViewInteractor(AttendanceApi api, Listener listener, GuideAccessManager guideAccessManager, String spaceUid, int guideId) {
        this.api = api;
        this.listener = listener;
        this.spaceUid = spaceUid;
        this.guideId = guideId;
        this.guideAccessManager = guideAccessManager;
    }

    public int getGuideId() {
        return guideId;
    }

    /**
     * notBeforeSeconds goes into the request body. isResend is not sent; it is only handed back on
     * success so the caller can tell a first send from a resend.
     */
    public void sendMagicLinkEmail(String email, int notBeforeSeconds, boolean isResend) {
        // The int guide id is widened to long for the request body.
        SendMagicLinkBody body = new SendMagicLinkBody(email, notBeforeSeconds, (long) guideId, spaceUid);
        Call<ResponseBody> call = api.sendMagicLinkEmail(body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // 201 means sent, and 400 means the server rejected the data. Any other code, for
                // example 500, and any transport failure both end in onSendInviteUnknownFailure.
                if (response.code() == 201) {
                    listener.onSendInviteSucess(email, guideId, spaceUid, isResend);
                } else if (response.code() == 400) {
                    listener.onSendInviteBadData();
                } else {
                    listener.onSendInviteUnknownFailure();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onSendInviteUnknownFailure();
            }
        });
    }

    /**
     * The status code decides the answer: 200 means on the whitelist, 404 means not on it, 400
     * means bad input, and anything else or a network failure is an unknown error.
     */
    public void verifyEmailAddress(final String email) {
        ValidateEmailBody body = new ValidateEmailBody(email);
        Call<ResponseBody> call = api.validateAttendeeEmail(guideId, body);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    listener.onUserOnWhitelist(email);
                } else if (response.code() == 400) {
                    listener.onUserWhitelistBadData();
                }else if  (response.code() == 404) {
                    listener.onUserNotOnWhitelist();
                } else {
                    listener.onUserWhitelistUnknownError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                listener.onUserWhitelistUnknownError();
            }
        });
    }

    /**
     * The user argument is not sent; the request names only the guide. The user only keys the
     * access flag that gets stored.
     */
    public void verifyUser(final User user) {
        Call<ResponseBody> call = api.validateAttendee(guideId);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // Access is stored before the listener runs, so the listener already sees the
                    // updated access state.
                    guideAccessManager.setAccess(guideId, user, true);
                    listener.onUserVerified();
                } else if (response.code() == 401 || response.code() == 404) {
                    guideAccessManager.setAccess(guideId, user, false);
                    listener.onUserNotVerified();
                } else {
                    listener.onUserVerificationError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                listener.onUserVerificationError();
            }
        });
    }

    /**
     * Each request started by this class ends in exactly one of these callbacks.
     */
    public interface Listener {
        void onSendInviteSucess(String email, int guideId, String spaceUid, boolean isResend);
        void onSendInviteBadData();
        void onSendInviteUnknownFailure();
        void onUserOnWhitelist(String email);
        void onUserNotOnWhitelist();
        void onUserWhitelistBadData();
        void onUserWhitelistUnknownError();
        void onUserVerified();
        void onUserVerificationError();
        void onUserNotVerified();
    }
}
