package com.sydato.attendees.checkin;

import android.content.Context;

import com.sydato.models.Attendee;
import com.sydato.rest.LegacyRequest;
import com.sydato.rest.rest.BuilderAuthAPI;
import com.sydato.rest.rest.RetrofitProvider;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Requests on the signed-in user's public visibility (check-in) in a guide.
 */
public class UpdatePublicVisibilityRequest {

    interface Api {
        @GET("/api/v1/guides/{guide_id}/attendee/")
        @BuilderAuthAPI
        Call<Attendee> getPublicVisibility(@Path("guide_id") int guideId);
    }

    /**
     * The signed-in user as an attendee of the guide.
     */
    public static class GetPublicVisibility extends LegacyRequest<Attendee> {
        private final int guideId;

        public GetPublicVisibility(Context context, int guideId) {
            this.guideId = guideId;
        }

        @Override
        protected Call<Attendee> createCall() {
            return RetrofitProvider.newBuilderApi(Api.class).getPublicVisibility(guideId);
        }
    }
}
