package com.sydato.persistence.spaces.update;

import com.sydato.persistence.Space;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The server's current settings of a space.
 */
public interface SpacesApi {
    @GET("/service/v1/spaces/{space_uid}/")
    Call<Space> getSpace(@Path("space_uid") String spaceUid);
}
