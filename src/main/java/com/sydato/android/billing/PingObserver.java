/*
 * Handles the result of one ping request and removes the cached ping once the server has settled
 * it. A successful reply deletes the ping whose id the server sends back in the body. A 400 reply
 * deletes this observer's own ping. Any other reply, or an error, leaves the ping cached for a
 * later send.
 */
package com.sydato.android.billing;

import io.reactivex.rxjava3.core.Observer;

import io.reactivex.rxjava3.disposables.Disposable;

import retrofit2.Response;

public class PingObserver implements Observer<Response<PingResponse>> {
    private Disposable disposable;
    private long pingId;
    private PingProvider pingProvider;

    public PingObserver(long id, PingProvider pingProvider) {
        this.pingId = id;
        this.pingProvider = pingProvider;
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onNext(Response<PingResponse> res) {
        if(res.isSuccessful() && res.body() != null) {
            // Deletion uses the id from the response body, not the pingId given to the
            // constructor, so the two must refer to the same stored ping.
            long loggedPingId = Long.valueOf(res.body().getId());
            // Ping has been processed
            pingProvider.deletePing(loggedPingId);
        } else {
            // A 400 reply means resending the same data will not succeed, so the ping is dropped;
            // other error codes are kept so they can be sent again.
            if(res.code() == 400) {
                // Ping was invalid, don't bother saving
                pingProvider.deletePing(pingId);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onComplete() {}
}
