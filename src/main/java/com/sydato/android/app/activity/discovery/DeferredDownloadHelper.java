/*
 * Sends one request to enqueue a deferred download for an event and registration, then tells the
 * caller when the attempt has ended. enqueueDownload builds a Retrofit client against the
 * configured API host and posts a DeferredDownloadBody holding the two ids with a browser-style
 * user agent. The listener gets the same onComplete call on success, on an HTTP error and on a
 * network failure, so the caller learns only that the request finished.
 */
package com.sydato.android.app.activity.discovery;

import okhttp3.ResponseBody;

import android.content.Context;
import android.os.Build;

import com.sydato.android.network.DeferredDownloadApi;
import com.sydato.android.network.DeferredDownloadBody;
import com.sydato.rest.Settings;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class DeferredDownloadHelper {

    /**
     * Builds a Chrome-style user agent from the device's Android release, model, build display id
     * and default locale.
     */
    private String createFakeChromeUserAgent() {
        return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL +
                " Build/" + Build.DISPLAY + "; " + Locale.getDefault().toString() +
                ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/60.0.0.0 Safari/537.36";
    }

    public void enqueueDownload(Context context, String eventId, String registrationId, final EnqueueDownloadListener listener) {
        // A new Retrofit instance is built on every call, so the API host is read again from
        // Settings each time.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Settings.getAPIHost(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        DeferredDownloadApi client = retrofit.create(DeferredDownloadApi.class);

        Call<ResponseBody> call = client.enqueueDeferredDownload(new DeferredDownloadBody(eventId, registrationId, null, null), createFakeChromeUserAgent());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Runs for any HTTP status, error codes included; the listener must be non-null
                // here and in onFailure.
                listener.onComplete();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                listener.onComplete();
            }
        });
    }

    public interface EnqueueDownloadListener {
        void onComplete();
    }
}
