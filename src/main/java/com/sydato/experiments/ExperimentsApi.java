package com.sydato.experiments;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The experiments (name to variant) the server assigns to this app.
 */
public interface ExperimentsApi {
    @GET("/service/v1/apps/{app_uid}/experiments/")
    Call<HashMap<String, Object>> getExperiments(@Path("app_uid") String appUid);
}
