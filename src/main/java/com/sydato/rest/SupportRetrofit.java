/*
 * Adapts a Retrofit 2 call for code that expects Retrofit 1: the body is returned on a 2xx reply,
 * and any other reply is copied, with its headers, bytes and content type, into a Retrofit 1
 * response inside an HTTP RetrofitError.
 */
package com.sydato.rest;

import com.sydato.rest.rest.RetrofitProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedByteArray;
import retrofit2.Call;

/**
 * Runs a Retrofit 2 call in the Retrofit 1 manner: returns the body, or throws a RetrofitError that
 * holds the HTTP response (readable with getBodyAs), or none when no reply arrived.
 */
public class SupportRetrofit {

    public static <T> T execute(Call<T> call) throws RetrofitError {
        // Taken before executing so that network errors can name the URL.
        String url = call.request().url().toString();
        retrofit2.Response<T> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            throw RetrofitError.networkError(url, e);
        }
        if (response.isSuccessful()) {
            return response.body();
        }
        List<Header> headers = new ArrayList<>();
        for (String name : response.headers().names()) {
            // names() holds each name once and get returns its last value, so a repeated header
            // keeps only that value.
            headers.add(new Header(name, response.headers().get(name)));
        }
        byte[] bytes = new byte[0];
        // Used when the error body is missing or has no content type.
        String mimeType = "application/json";
        try (ResponseBody errorBody = response.errorBody()) {
            if (errorBody != null) {
                bytes = errorBody.bytes();
                if (errorBody.contentType() != null) {
                    mimeType = errorBody.contentType().toString();
                }
            }
        } catch (IOException e) {
            throw RetrofitError.networkError(url, e);
        }
        Response legacyResponse = new Response(url, response.code(), response.message(), headers,
                new TypedByteArray(mimeType, bytes));
        // The app's Gson lets callers read the error body with getBodyAs.
        throw RetrofitError.httpError(url, legacyResponse, new GsonConverter(RetrofitProvider.getGson()), null);
    }
}
