package com.sydato.android.network;

import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the legacy account service, which {@link
 * com.sydato.android.repo.datasource.LegacyAccountRemoteDataSource} is built on.
 */
public interface LegacyAccountApi {
    /** The sessions that the user's connections hold on their schedules in a guide. */
    @GET("api/schedule-connections/")
    Call<JsonArray> getScheduleConnections(@Query("guide") int guideId);
}
