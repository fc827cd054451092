/*
 * Concrete billing manager that wires AbstractBillingManager to real collaborators: a DAO-backed
 * ping cache, the shared session key store, a Retrofit billing API, a user provider, a TrueTime
 * timestamp source, and Rx schedulers. All dependencies are created once in the constructor, and
 * the getters return these same objects on every call.
 */
package com.sydato.android.billing;

import io.reactivex.rxjava3.core.Scheduler;

import android.content.Context;

import com.sydato.persistence.BillingPing;
import com.sydato.rest.rest.RetrofitProvider;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class BillingManager extends AbstractBillingManager {

    private final BillingApi api;
    private final BillingKeyProvider keyProvider;
    private final PingProvider pingProvider;
    private final BillingUserProvider userProvider;
    private final BillingTimestampProvider timestampProvider;
    private final Scheduler subscriptionScheduler;
    private final Scheduler observerScheduler;

    public BillingManager(Context context) {
        super(context);
        pingProvider = new DaoPingProvider(context);
        // Uses the process-wide BillingSessionState, so every manager shares one key, and that key
        // persists in SharedPreferences across restarts.
        keyProvider = BillingSessionState.getInstance(context);
        api = RetrofitProvider.newBuilderApi(BillingApi.class);
        userProvider = new GlobalsUtilUserProvider();
        timestampProvider = new TrueTimeTimestampProvider();
        // Network calls run on the IO scheduler, while responses, and with them the key and cache
        // updates in handlePingResponse and PingObserver, are handled on the Android main thread.
        subscriptionScheduler = Schedulers.io();
        observerScheduler = AndroidSchedulers.mainThread();
    }

    @Override
    public BillingApi getApi() {
        return api;
    }

    @Override
    public BillingKeyProvider getKeyProvider() {
        return keyProvider;
    }

    @Override
    public BillingUserProvider getUserProvider() {
        return userProvider;
    }

    @Override
    protected BillingTimestampProvider getTimestampProvider() {
        return timestampProvider;
    }

    @Override
    public PingProvider getPingProvider() {
        return pingProvider;
    }

    @Override
    public Scheduler getSubscriptionScheduler() {
        return subscriptionScheduler;
    }

    @Override
    public Scheduler getObserverScheduler() {
        return observerScheduler;
    }

    @Override
    protected RegisterPayload generateRegisterPayload() {
        // Each register payload carries the time read when the payload is generated, taken from
        // the same timestamp provider that stamps ping start times.
        return RegisterPayloadFactory.create(context, getTimestampProvider().getTime());
    }

    @Override
    protected PingData buildPingData(BillingPing ping) {
        // The context from the base class constructor is passed on so the factory can add device
        // data to each ping.
        return PingDataFactory.build(context, ping);
    }
}
