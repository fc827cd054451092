package com.sydato.rxdownloader;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * Runs download tasks in the background, at most maxConcurrent at a time, and reports their end on
 * the observe scheduler.
 */
public class RxDownloader {
    private static Scheduler downloadScheduler;
    private static Scheduler observeScheduler;
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Downloads run on their own pool of maxConcurrent threads rather than on the subscribe
     * scheduler, so they never hold up other background work.
     */
    public static void init(Scheduler subscribeScheduler, Scheduler observeOn, int maxConcurrent) {
        downloadScheduler = Schedulers.from(Executors.newFixedThreadPool(maxConcurrent));
        observeScheduler = observeOn;
    }

    public static Completable download(DownloadTask task) {
        if (downloadScheduler == null) {
            throw new IllegalStateException("RxDownloader.init was not called");
        }
        return Completable.fromAction(() -> task.run(client))
                .subscribeOn(downloadScheduler)
                .observeOn(observeScheduler);
    }
}
