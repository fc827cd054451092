package com.sydato.persistence.sync;

import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.rest.rest.BuilderAuthAPI;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The signed-in user's schedule tables on the server. Each stored row carries the server's
 * version in "received"; a sync down asks for the rows newer than the newest version held.
 */
public interface ScheduleSyncApi {
    @GET("/service/v5/my-schedule-items/")
    @BuilderAuthAPI
    Call<List<MyScheduleItem>> getMyScheduleItems(@Query("since") long since);

    @POST("/service/v5/my-schedule-items/")
    @BuilderAuthAPI
    Call<List<MyScheduleItem>> postMyScheduleItems(@Body List<MyScheduleItem> items);

    @GET("/service/v5/adhoc-schedule-items/")
    @BuilderAuthAPI
    Call<List<AdHocScheduleItem>> getAdHocScheduleItems(@Query("since") long since);

    @POST("/service/v5/adhoc-schedule-items/")
    @BuilderAuthAPI
    Call<List<AdHocScheduleItem>> postAdHocScheduleItems(@Body List<AdHocScheduleItem> items);

    @DELETE("/service/v5/adhoc-schedule-items/{id}/")
    @BuilderAuthAPI
    Call<ResponseBody> deleteAdHocScheduleItem(@Path("id") long id);
}
