/*
 * Keeps the most recent device location in memory. The constructor seeds it from the last fix of
 * the GPS provider, or of the network provider when GPS has none. It then subscribes one listener
 * to whichever of those two providers the device lists. Each new fix is posted through a Handler
 * before it replaces the stored value, so the write happens on the constructing thread's looper.
 * Without location permission both steps are skipped and getLastKnownLocation returns null.
 */
package com.sydato.android.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

/**
 * Helps track the current location of the user.
 */
public class LocationTracker {

    private Context context;

    private LocationManager locationManager;
    private LocationListener locationListener;
    private Location lastKnownLocation;
    private Handler uiHandler;

    public LocationTracker(Context context) {
        super();

        this.context = context;
        // new Handler() binds to the calling thread's Looper, so the tracker must be built on a
        // thread that has one, such as the main thread.
        this.uiHandler = new Handler();
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.lastKnownLocation = initLastKnownLocation();

        locationListener = new LocationListener() {
            public void onLocationChanged(final Location location) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        lastKnownLocation = location;
                    }
                });
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {}
            public void onProviderEnabled(String provider) {}
            public void onProviderDisabled(String provider) {}
        };

        if (PermissionsUtil.hasLocationPermission(context)) {
            for (String provider : locationManager.getAllProviders()) {
                if (LocationManager.GPS_PROVIDER.equals(provider) || LocationManager.NETWORK_PROVIDER.equals(provider)) {
                    // A minimum time and distance of 0 ask for every update the provider delivers;
                    // passive and other providers are skipped by the filter above.
                    locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
                }
            }
        }
    }

    private Location initLastKnownLocation() {
        if (PermissionsUtil.hasLocationPermission(context)) {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                return location;
            } else {
                return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
        return null;
    }

    public Location getLastKnownLocation() {
        return lastKnownLocation;
    }

    /** Stops the updates requested at construction; call once the tracker is no longer needed. */
    public void stop() {
        // Nothing re-registers the listener afterwards, so the stored location stays frozen at its
        // last value.
        locationManager.removeUpdates(locationListener);
    }
}
