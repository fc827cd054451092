package com.sydato.permissions;

import com.sydato.rest.rest.BuilderAuthAPI;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit service: the names of the permissions the signed-in user holds in a guide.
 */
public interface PermissionApi {

    @GET("/api/v1/guide-permissions/")
    @BuilderAuthAPI
    Call<List<String>> getGuidePermissions(@Query("guide") String guideId, @Query("space") String spaceUid);
}
