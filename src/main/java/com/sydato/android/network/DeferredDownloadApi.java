package com.sydato.android.network;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Registers a guide download that the main app performs once it is installed on this device. The
 * device is recognised by its browser-style user agent.
 */
public interface DeferredDownloadApi {
    @POST("/service/v1/deferred-downloads/")
    Call<ResponseBody> enqueueDeferredDownload(@Body DeferredDownloadBody body, @Header("User-Agent") String userAgent);
}
