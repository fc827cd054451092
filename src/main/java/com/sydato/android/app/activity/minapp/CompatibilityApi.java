package com.sydato.android.app.activity.minapp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Server check whether this app build may still be used: 200 when it may, 400 (with a message)
 * when it must be updated.
 */
public interface CompatibilityApi {
    @GET("/service/v1/apps/{app_id}/compatibility/")
    Call<Compatibility> isAppCompatible(@Path("app_id") String appId);
}
