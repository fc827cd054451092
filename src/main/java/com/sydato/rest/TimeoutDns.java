/*
 * Resolves a host with the system resolver on its own thread and waits at most the given time,
 * turning a timeout or any failure into UnknownHostException, the only checked exception the Dns
 * interface lets lookup throw.
 */
package com.sydato.rest;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

/**
 * A DNS lookup that gives up after a timeout (OkHttp's own timeouts do not cover the lookup).
 */
public class TimeoutDns implements Dns {
    private final long timeout;
    private final TimeUnit unit;

    private TimeoutDns(long timeout, TimeUnit unit) {
        this.timeout = timeout;
        this.unit = unit;
    }

    public static Dns timeout(long timeout, TimeUnit unit) {
        return new TimeoutDns(timeout, unit);
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        FutureTask<List<InetAddress>> task = new FutureTask<>(() -> Dns.SYSTEM.lookup(hostname));
        Thread thread = new Thread(task, "dns-" + hostname);
        // A daemon thread, so a lookup still hung after the timeout does not keep the process
        // alive.
        thread.setDaemon(true);
        thread.start();
        try {
            return task.get(timeout, unit);
        } catch (TimeoutException e) {
            // Cancelling interrupts the lookup thread; the caller gets its error at once.
            task.cancel(true);
            throw new UnknownHostException("DNS lookup of " + hostname + " timed out");
        } catch (ExecutionException e) {
            if (e.getCause() instanceof UnknownHostException) {
                throw (UnknownHostException) e.getCause();
            }
            // Other failures keep their cause but are reported as an unresolved host.
            throw (UnknownHostException) new UnknownHostException(hostname).initCause(e.getCause());
        } catch (InterruptedException e) {
            // The interrupt is restored so the caller still sees it.
            Thread.currentThread().interrupt();
            throw new UnknownHostException(hostname);
        }
    }
}
