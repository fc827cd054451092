/*
 * Asks a remote API whether this app is still supported and returns the answer as a Compatibility
 * holding a flag and an optional message. getApi builds one shared Retrofit client on first use,
 * with one-second connect, write, read and DNS timeouts, and getCompatibility calls it with the
 * app id from resources. A successful call counts as compatible. On a RetrofitError the message is
 * read from the error body when possible, and the HTTP status decides the flag.
 */
package com.sydato.android.app.activity.minapp;

import okhttp3.OkHttpClient;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.rest.ApiUtil;
import com.sydato.rest.SupportRetrofit;
import com.sydato.rest.TimeoutDns;

import java.util.concurrent.TimeUnit;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class Compatibility {
    public boolean isCompatible;
    public String message;

    /**
     * Built on the first getApi call and reused for every later call, so the context and timeout
     * seen on that first call shape every later request.
     */
    private static CompatibilityApi api;
    private static int TIMEOUT_SECONDS = 1;

    private static CompatibilityApi getApi(final Context context) {
        if (api == null) {
            api = ApiUtil.retrofitBuilder(context, new OkHttpClient.Builder()
                            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .dns(TimeoutDns.timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS))
                            .addInterceptor(ApiUtil.makeHeaderInterceptor())
                            .build()).build()
                    .create(CompatibilityApi.class);
        }

        return api;
    }

    public static Compatibility getCompatibility(final Context context) {
        CompatibilityApi api = getApi(context);
        String appId = context.getString(R.string.app_id);
        Compatibility compatibility;

        try {
            compatibility = SupportRetrofit.execute(api.isAppCompatible(appId));
            compatibility.isCompatible = true;
        } catch (RetrofitError error) {
            try {
                // The server may put a message in the error body. If the body is missing or cannot
                // be parsed, an empty Compatibility is used instead, so the message stays null.
                compatibility = (Compatibility) error.getBodyAs(Compatibility.class);
                if (compatibility == null) {
                    compatibility = new Compatibility();
                }
            } catch (Exception bodyError) {
                compatibility = new Compatibility();
            }
            Response response = error.getResponse();
            // Only an HTTP 400 response marks the app as incompatible
            compatibility.isCompatible = response == null ? true : response.getStatus() != 400;
        }

        return compatibility;
    }
}
