package com.sydato.rest;

import android.content.Context;

import com.google.gson.Gson;
import com.sydato.rest.rest.BuilderInterceptor;
import com.sydato.rest.rest.RetrofitProvider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit builders for calls that bring their own OkHttp client (e.g. short timeouts).
 */
public class ApiUtil {
    private static Gson gson = new Gson();

    public static void init(Gson defaultGson) {
        gson = defaultGson;
    }

    /**
     * The app identity headers, without user token or signature.
     */
    public static Interceptor makeHeaderInterceptor() {
        return new BuilderInterceptor(RetrofitProvider.appInfo(), null, null);
    }

    public static Retrofit.Builder retrofitBuilder(Context context, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(Settings.getAPIHost(context) + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson));
    }
}
