/*
 * Retrofit endpoints for registering a device for billing and sending signed usage pings.
 */
package com.sydato.android.billing;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Billing service: device registration and usage pings.
 */
public interface BillingApi {
    /**
     * The ping path is a constant because the same text is the request path and also the prefix of
     * the signed text.
     */
    String PING_PATH = "/service/v1/billing/ping/";

    @POST("/service/v1/billing/register/")
    Observable<BillingKey> register(@Body RegisterPayload payload);

    /**
     * The reply is wrapped in Response so the caller can see the HTTP status as well as the body.
     */
    @POST(PING_PATH)
    Observable<Response<PingResponse>> ping(@Body PingData pingData);
}
