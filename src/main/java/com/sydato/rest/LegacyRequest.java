package com.sydato.rest;

import com.sydato.models.LegacyErrorResponse;

import retrofit2.Call;

/**
 * A request run by the {@link RequestQueue}: the call it makes, and the result or error delivered
 * back through the handler set on RetrofitProvider.
 *
 * @param <T> the response body
 */
public abstract class LegacyRequest<T> {

    protected abstract Call<T> createCall();

    public void onSuccess(T result) {
    }

    public void onError(LegacyErrorResponse errorResponse) {
    }
}
