/*
 * Sends billing pings to a billing API and keeps them cached until the server accepts or rejects
 * them. A subclass supplies the API, key store, ping store, user and time sources, schedulers and
 * payload builders. When no key is stored, sendCachedPings first registers the device and then,
 * once a key arrives, comes back to send the cached pings. A 401 reply clears the key, which
 * starts a new registration and then a fresh pass over the cache. A ping is deleted only by
 * PingObserver, and only after a success or a 400 reply.
 */
package com.sydato.android.billing;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Scheduler;

import android.content.Context;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.persistence.BillingPing;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class AbstractBillingManager {
    protected Context context;

    public AbstractBillingManager(Context context) {
        this.context = context;
    }

    protected abstract BillingApi getApi();
    protected abstract BillingKeyProvider getKeyProvider();
    protected abstract BillingUserProvider getUserProvider();
    protected abstract BillingTimestampProvider getTimestampProvider();
    protected abstract PingProvider getPingProvider();

    protected abstract Scheduler getSubscriptionScheduler();
    protected abstract Scheduler getObserverScheduler();

    protected abstract RegisterPayload generateRegisterPayload();
    protected abstract PingData buildPingData(BillingPing ping);

    private Callback<BillingKey> registerCallback = new Callback<BillingKey>() {
            @Override
            public void onResponse(Call<BillingKey> call, Response<BillingKey> response){
                if(response.isSuccessful() && response.body() != null) {
                    getKeyProvider().setKey(response.body());
                    triggerRegisterEvent(AbstractBillingManager.this);
                    sendCachedPings();
                }
            }
            @Override
            public void onFailure(Call<BillingKey> call, Throwable e){
            }

    };

    static void triggerRegisterEvent(AbstractBillingManager manager) {
        manager.fireRegisterEvent();
    }
    private void fireRegisterEvent() {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent("DeviceRegistered")
                .build()
        );
    }

    /**
     * An empty result completes the stream without onNext, so on a 401 or 503 reply the ping stays
     * cached for a later pass. A returned error makes retry(3) resubscribe. For example, a 500
     * reply is attempted four times in all before PingObserver.onError logs it.
     */
    private ObservableSource<Response<PingResponse>> handlePingResponse(Response<PingResponse> res) throws Exception{
        // success or bad request is passed on to the observer
        if (res.isSuccessful() || res.code() == 400) {
            return Observable.just(res);
        }

        // 401 = session not recognized
        if(res.code() == 401) {
            // Only the first 401 that still sees a key clears it and starts registration; later
            // 401s from the same pass find no key and add no extra register request.
            if(getKeyProvider().hasKey()) {
                onSdidInvalid();
            }
            return Observable.empty();
        }
        // 503 = service unavailable
        if(res.code() == 503) {
            return Observable.empty();
        }

        return Observable.error(new HttpException(res));

    }

    /**
     * Once the key is stored, the following sendCachedPings call takes the ping branch instead of
     * registering again.
     */
    private void handleRegisterKey(BillingKey key) throws Exception {
        getKeyProvider().setKey(key);
        sendCachedPings();
    }

    /**
     * Clearing the key before resending means the next pass registers for a new key rather than
     * reusing the rejected one.
     */
    private void onSdidInvalid() {
        getKeyProvider().setKey(null);
        sendCachedPings();
    }

    public void onAppStart() {
        sendCachedPings();
    }

    /**
     * The ping is saved before any send is tried, so it survives a failed request and goes out on
     * the next pass. The user id is set only when a user is logged in.
     */
    public void onSessionStart(String productIdentifier, String spaceUid) {
        BillingPing ping = new BillingPing();
        ping.setProductIdentifier(productIdentifier);
        ping.setSpaceUid(spaceUid);
        if(getUserProvider().isLoggedIn())
            ping.setUserId(getUserProvider().getUserId());
        ping.setStartTime(getTimestampProvider().getTime());
        getPingProvider().savePing(ping);
        sendCachedPings();
    }

    /**
     * Synchronized so that concurrent callers do not interleave cache reads and register or ping
     * requests. No ping is removed here; removal is left to PingObserver.
     */
    public synchronized void sendCachedPings() {
        // Send all cached pings, or register first when there is no key yet
        if(getKeyProvider().hasKey()) {
            for(BillingPing ping: getPingProvider().getPings()) {
                // flatMap comes after observeOn, so handlePingResponse, including the key reset on
                // a 401, runs on the observer scheduler. doOnError logs every failed attempt, not
                // only the last one.
                getApi().ping(buildPingData(ping))
                    .subscribeOn(getSubscriptionScheduler())
                    .observeOn(getObserverScheduler())
                    .flatMap(res -> handlePingResponse(res))
                    .doOnError(Throwable::printStackTrace)
                    .retry(3)
                    .subscribe(new PingObserver(ping.getId(), getPingProvider()));
            }
        } else {
            // If registration fails, the error is only printed and the cached pings wait for the
            // next call to this method.
            getApi().register(generateRegisterPayload())
                .subscribeOn(getSubscriptionScheduler())
                .observeOn(getObserverScheduler())
                .subscribe(key -> handleRegisterKey(key), Throwable::printStackTrace);
        }
    }

}
