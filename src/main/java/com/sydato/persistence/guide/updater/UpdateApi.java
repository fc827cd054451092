package com.sydato.persistence.guide.updater;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HEAD;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

/**
 * Retrofit service of guide bundle updates.
 */
public interface UpdateApi {
    /** 200 when the guide's bundle changed after the given HTTP date, 304 when not, 426 when this app is too old for it. */
    @HEAD("service/v5/guides/{product_identifier}/bundle/")
    Call<Void> checkBundle(@Path("product_identifier") String productIdentifier, @Header("If-Modified-Since") String since);

    @Streaming
    @GET("service/v5/guides/{product_identifier}/bundle/")
    Call<ResponseBody> getBundle(@Path("product_identifier") String productIdentifier);
}
